package P.reflect;

import app.graph.base.GraphChangeEvent;
import app.graph.reflect.GraphEvent;
import app.graph.reflect.GraphListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A directed graph: its nodes and edges in creation order, each node with its incident edges,
 * and the listeners that are told of every structural change.
 */
public class BranchNode {
    private final List<Node2> nodeList = new ArrayList<>();
    private final List<Edge> edgeList = new ArrayList<>();
    private final List<GraphListener> listeners = new ArrayList<>();

    public BranchNode() {
    }

    /** Creates a plain node, tells the listeners and returns it. */
    public Node2 createNode() {
        Node2 node = new Node2(this);
        if (hasEventListeners()) {
            fireGraphChange(new GraphChangeEvent(this, GraphEvent.NODE_CREATED, node));
        }
        return node;
    }

    /** Creates a plain edge from source to target, tells the listeners and returns it. */
    public Edge createEdge(Node2 source, Node2 target) {
        Edge edge = new Edge(this, source, target);
        register(edge, null, null, 0, 0);
        if (hasEventListeners()) {
            fireGraphChange(new GraphChangeEvent(this, GraphEvent.EDGE_CREATED, edge));
        }
        return edge;
    }

    /** Puts an edge that was removed from its graph into this graph, between its former ends. */
    public void reInsertEdge(Edge edge) {
        edge.graph = this;
        register(edge, null, null, 0, 0);
        if (hasEventListeners()) {
            fireGraphChange(new GraphChangeEvent(this, GraphEvent.EDGE_CREATED, edge));
        }
    }

    void register(Node2 node) {
        node.index = nodeList.size();
        nodeList.add(node);
    }

    /**
     * Adds an edge. A reference edge places it after (style 0) or before (style 1) that edge in the
     * list of the end node; without one it goes last.
     */
    void register(Edge edge, Edge sourceRef, Edge targetRef, int sourceStyle, int targetStyle) {
        edge.index = edgeList.size();
        edgeList.add(edge);
        insert(edge.source.outEdges, edge, sourceRef, sourceStyle);
        insert(edge.target.inEdges, edge, targetRef, targetStyle);
    }

    private static void insert(List<Edge> list, Edge edge, Edge ref, int style) {
        int at = ref == null ? -1 : list.indexOf(ref);
        if (at < 0) {
            list.add(edge);
        } else {
            list.add(style == 1 ? at : at + 1, edge);
        }
    }

    public void removeEdge(Edge edge) {
        if (edge.graph != this) {
            return;
        }
        edge.source.outEdges.remove(edge);
        edge.target.inEdges.remove(edge);
        edgeList.remove(edge.index);
        reindexEdges(edge.index);
        edge.graph = null;
        if (hasEventListeners()) {
            fireGraphChange(new GraphChangeEvent(this, GraphEvent.EDGE_REMOVED, edge));
        }
    }

    /** Removes the node after its incident edges. */
    public void removeNode(Node2 node) {
        if (node.graph != this) {
            return;
        }
        for (EdgeIterator it = node.edges(); it.ok(); it.next()) {
            removeEdge(it.edge());
        }
        nodeList.remove(node.index);
        for (int i = node.index; i < nodeList.size(); i++) {
            nodeList.get(i).index = i;
        }
        node.graph = null;
        if (hasEventListeners()) {
            fireGraphChange(new GraphChangeEvent(this, GraphEvent.NODE_REMOVED, node));
        }
    }

    private void reindexEdges(int from) {
        for (int i = from; i < edgeList.size(); i++) {
            edgeList.get(i).index = i;
        }
    }

    /**
     * Moves the ends of an edge to other nodes, placing it next to the reference edges as
     * createEdge does.
     */
    public void reconnectEdge(Edge edge, Node2 source, Edge sourceEdge, int srcIndex,
                              Node2 target, Edge targetEdge, int trgIndex) {
        edge.source.outEdges.remove(edge);
        edge.target.inEdges.remove(edge);
        edge.source = source;
        edge.target = target;
        insert(source.outEdges, edge, sourceEdge, srcIndex);
        insert(target.inEdges, edge, targetEdge, trgIndex);
        if (hasEventListeners()) {
            fireGraphChange(new GraphChangeEvent(this, GraphEvent.EDGE_CHANGED, edge));
        }
    }

    public void updateEdgeEnds(Edge edge, Node2 source, Node2 target) {
        reconnectEdge(edge, source, null, 0, target, null, 0);
    }

    public ChildIterator nodes() {
        return new ChildIterator(nodeList);
    }

    public EdgeIterator edges() {
        return new EdgeIterator(edgeList);
    }

    public int nodeCount() {
        return nodeList.size();
    }

    public int edgeCount() {
        return edgeList.size();
    }

    public boolean isEmpty() {
        return nodeList.isEmpty();
    }

    public boolean contains(Node2 node) {
        return node.graph == this;
    }

    public boolean contains(Edge edge) {
        return edge.graph == this;
    }

    public Node2 getNode(int index) {
        return nodeList.get(index);
    }

    public Edge getEdge(int index) {
        return edgeList.get(index);
    }

    public BranchNode copy() {
        BranchNode copy = newInstance();
        java.util.Map<Node2, Node2> map = new java.util.HashMap<>();
        for (Node2 node : nodeList) {
            map.put(node, copy.createNode());
        }
        for (Edge edge : edgeList) {
            copy.createEdge(map.get(edge.source), map.get(edge.target));
        }
        return copy;
    }

    public BranchNode newInstance() {
        return new BranchNode();
    }

    public void addListener(GraphListener listener) {
        listeners.add(listener);
    }

    public void removeListener(GraphListener listener) {
        listeners.remove(listener);
    }

    public boolean hasEventListeners() {
        return !listeners.isEmpty();
    }

    public void fireGraphChange(GraphEvent event) {
        for (GraphListener listener : listeners.toArray(new GraphListener[0])) {
            listener.onGraphEvent(event);
        }
    }

    /** Opens a bracket of changes that listeners may treat as one. */
    public void firePreEvent() {
        fireGraphChange(new GraphChangeEvent(this, GraphEvent.PRE_EVENT, null));
    }

    /** Closes the bracket that firePreEvent opened. */
    public void firePostEvent() {
        fireGraphChange(new GraphChangeEvent(this, GraphEvent.POST_EVENT, null));
    }
}
