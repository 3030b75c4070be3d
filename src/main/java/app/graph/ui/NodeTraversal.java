package app.graph.ui;

import P.reflect.BranchNode;
import P.reflect.Edge;
import P.reflect.Node2;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A depth-first walk along the out edges of a graph from each start node not yet reached, made of
 * steps that can pause: a step that selects an edge stops, the walk follows the edge, and the step
 * resumes on a later call. Edges back to the start are selected as well, but lead to no node a second time.
 */
public class NodeTraversal {
    final BranchNode graph;
    final BitSet visited = new BitSet();
    /** Edges selected by a step and not yet followed. */
    final List pending = new ArrayList();
    /** The open steps, the last on top. */
    final List steps = new ArrayList();
    private final Node2 start;
    private final Set<Edge> marked = new HashSet<>();
    private final List<Node2> order = new ArrayList<>();

    public NodeTraversal(BranchNode graph, List<Node2> starts) {
        this.graph = graph;
        this.start = starts.isEmpty() ? null : starts.get(0);
        steps.add(new ItemStepper(this, new ArrayList(starts)));
    }

    static Node2 getStart(NodeTraversal traversal) {
        return traversal.start;
    }

    boolean isMarked(Edge edge) {
        return marked.contains(edge);
    }

    void addEdge(Edge edge) {
        marked.add(edge);
        pending.add(edge);
    }

    void visit(Node2 node) {
        order.add(node);
    }

    /** The nodes in the order they were visited. */
    public List<Node2> getOrder() {
        return order;
    }

    /**
     * Does one unit of work: follows a pending edge, or calls the top step once. Returns false when
     * nothing is left to do.
     */
    public boolean step() {
        if (!pending.isEmpty()) {
            Edge edge = (Edge) pending.remove(0);
            Node2 next = edge.getTargetNode();
            if (!visited.get(next.getIndex())) {
                steps.add(new NodeQueueStep(this, edge.getSourceNode(), next));
                steps.add(new SelectionStep(this, next));
            }
            return true;
        }
        if (steps.isEmpty()) {
            return false;
        }
        if (((BooleanCondition) steps.get(steps.size() - 1)).isSatisfied()) {
            steps.remove(steps.size() - 1);
        }
        return true;
    }

    /** Runs the walk to its end. */
    public void run() {
        while (step()) {
            // each call does one unit of work
        }
    }
}
