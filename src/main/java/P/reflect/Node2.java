package P.reflect;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of a {@link BranchNode}. It knows its graph, its index there and its incident edges.
 */
public class Node2 {
    BranchNode graph;
    int index;
    final List<Edge> outEdges = new ArrayList<>();
    final List<Edge> inEdges = new ArrayList<>();

    protected Node2(BranchNode graph) {
        this.graph = graph;
        graph.register(this);
    }

    /** The graph that holds this node, or null once it is removed. */
    public BranchNode getGraph() {
        return graph;
    }

    public BranchNode getBranch() {
        return graph;
    }

    public int getIndex() {
        return index;
    }

    public int degree() {
        return outEdges.size() + inEdges.size();
    }

    public int outDegree() {
        return outEdges.size();
    }

    /** All incident edges, outgoing first; a self-loop appears twice. */
    public EdgeIterator edges() {
        List<Edge> all = new ArrayList<>(outEdges);
        all.addAll(inEdges);
        return new EdgeIterator(all);
    }

    public EdgeIterator outEdges() {
        return new EdgeIterator(outEdges);
    }

    public EdgeIterator inEdges() {
        return new EdgeIterator(inEdges);
    }

    public Edge firstOutEdge() {
        return outEdges.isEmpty() ? null : outEdges.get(0);
    }

    /**
     * In a tree, the edge to go on with after this node's subtree: the next sibling's, else that of
     * the nearest ancestor with a next sibling; null at the end.
     */
    public Edge successorEdge() {
        if (inEdges.isEmpty()) {
            return null;
        }
        Edge next = inEdges.get(0).nextEdge();
        return next != null ? next : inEdges.get(0).source().successorEdge();
    }

    public String toString() {
        return "node " + index;
    }
}
