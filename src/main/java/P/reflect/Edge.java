package P.reflect;

/**
 * A directed edge of a {@link BranchNode} between a source and a target node.
 */
public class Edge {
    BranchNode graph;
    int index;
    Node2 source;
    Node2 target;

    Edge(BranchNode graph, Node2 source, Node2 target) {
        this.graph = graph;
        this.source = source;
        this.target = target;
    }

    /**
     * Creates an edge in the graph; a reference edge places it after (style 0) or before (style 1)
     * that edge at its end node.
     */
    protected Edge(BranchNode graph, Node2 source, Edge sourceRef, Node2 target, Edge targetRef,
                   int sourceStyle, int targetStyle) {
        this(graph, source, target);
        graph.register(this, sourceRef, targetRef, sourceStyle, targetStyle);
    }

    /** The graph that holds this edge, or null once it is removed. */
    public BranchNode getGraph() {
        return graph;
    }

    public int getIndex() {
        return index;
    }

    public Node2 getSourceNode() {
        return source;
    }

    public Node2 getTargetNode() {
        return target;
    }

    public Node2 source() {
        return source;
    }

    public Node2 target() {
        return target;
    }

    /** The end of this edge that is not the given node. */
    public Node2 opposite(Node2 node) {
        return node == source ? target : source;
    }

    /** The out-edge of the source that follows this one, or null for the last. */
    public Edge nextEdge() {
        int at = source.outEdges.indexOf(this);
        return at + 1 < source.outEdges.size() ? source.outEdges.get(at + 1) : null;
    }

    public boolean isSelfLoop() {
        return source == target;
    }

    public String toString() {
        return "edge " + index + " (" + source.index + "->" + target.index + ")";
    }
}
