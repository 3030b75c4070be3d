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

    /** The out-edge after this node's first in-edge at its source: in a tree, the next sibling's. */
    public Edge successorEdge() {
        return inEdges.isEmpty() ? null : inEdges.get(0).nextEdge();
    }

    public String toString() {
        return "node " + index;
    }
}
