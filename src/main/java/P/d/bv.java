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
public class bv {
    /** The indices of the nodes whose edges are all scanned. */
    final BitSet d = new BitSet();
    /** Edges found and not yet handed out. */
    final LinkedList k = new LinkedList();
    private final LinkedList<qx> steps = new LinkedList<>();
    private final List<Node2> walked = new ArrayList<>();

    public bv(BranchNode graph) {
        for (ChildIterator it = graph.nodes(); it.ok(); it.next()) {
            steps.add(new NodeAction(this, it.node()));
            steps.add(new NodeScanner(this, it.node()));
        }
    }

    void P(Node2 node) {
        walked.add(node);
    }

    void l(Edge edge) {
        k.add(edge);
    }

    /** The next edge back to an earlier node, or null once the walk is done. */
    public Edge nextBackEdge() {
        while (k.isEmpty() && !steps.isEmpty()) {
            if (steps.getFirst().P()) {
                steps.removeFirst();
            }
        }
        return (Edge) k.poll();
    }

    /** The nodes taken into the walk so far, in order. */
    public List<Node2> walked() {
        return walked;
    }
}
