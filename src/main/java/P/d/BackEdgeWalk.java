package P.d;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.LinkedList;
import java.util.List;

import P.reflect.BranchNode;
import P.reflect.ChildIterator;
import P.reflect.Edge;
import P.reflect.Node2;

/**
 * Walks the nodes of a graph in their order, in steps: each node is taken into the walk, then its
 * outgoing edges back to nodes walked before are handed out one at a time.
 */
public class BackEdgeWalk {
    /** The indices of the nodes whose edges are all scanned. */
    final BitSet scanned = new BitSet();
    /** Edges found and not yet handed out. */
    final LinkedList<Edge> found = new LinkedList<>();
    private final LinkedList<WalkStep> steps = new LinkedList<>();
    private final List<Node2> walked = new ArrayList<>();

    public BackEdgeWalk(BranchNode graph) {
        for (ChildIterator it = graph.nodes(); it.ok(); it.next()) {
            steps.add(new NodeAction(this, it.node()));
            steps.add(new NodeScanner(this, it.node()));
        }
    }

    void addWalked(Node2 node) {
        walked.add(node);
    }

    void addBackEdge(Edge edge) {
        found.add(edge);
    }

    /** The next edge back to an earlier node, or null once the walk is done. */
    public Edge nextBackEdge() {
        while (found.isEmpty() && !steps.isEmpty()) {
            if (steps.getFirst().step()) {
                steps.removeFirst();
            }
        }
        return found.poll();
    }

    /** The nodes taken into the walk so far, in order. */
    public List<Node2> walked() {
        return walked;
    }
}
