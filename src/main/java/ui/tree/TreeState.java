package ui.tree;

import P.reflect.BranchNode;
import P.reflect.Node2;
import app.graph.ui.GraphView;

import java.util.HashMap;
import java.util.Map;

/**
 * The group hierarchy over a root graph: a group node may own an inner graph that holds its
 * members. Each graph of the hierarchy finds it through {@link #of}.
 */
public class TreeState {
    private final GraphView root;
    private final Map<BranchNode, Node2> groupOfGraph = new HashMap<>();
    private final Map<Node2, GraphView> graphOfGroup = new HashMap<>();

    public TreeState(GraphView root) {
        this.root = root;
        root.setDecorator(this);
    }

    /** The hierarchy that the graph belongs to, or null for a graph without groups. */
    public static TreeState of(BranchNode graph) {
        return graph instanceof GraphView ? ((GraphView) graph).getDecorator() : null;
    }

    public GraphView getRoot() {
        return root;
    }

    /** The inner graph of a group node, made on the first call. */
    public GraphView createChildGraph(Node2 group) {
        GraphView inner = graphOfGroup.get(group);
        if (inner == null) {
            inner = new GraphView();
            inner.setDecorator(this);
            graphOfGroup.put(group, inner);
            groupOfGraph.put(inner, group);
        }
        return inner;
    }

    /** The inner graph of a group node, or null for a plain node. */
    public GraphView getChildGraph(Node2 node) {
        return graphOfGroup.get(node);
    }

    /** The group node that owns the graph, or null for the root. */
    public Node2 nodeOf(BranchNode graph) {
        return groupOfGraph.get(graph);
    }

    /** The graph that holds the group node owning the graph, or null for the root. */
    public BranchNode parentOf(BranchNode graph) {
        Node2 group = groupOfGraph.get(graph);
        return group == null ? null : group.getGraph();
    }

    public boolean isGroup(Node2 node) {
        return graphOfGroup.containsKey(node);
    }
}
