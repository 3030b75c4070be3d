package app.graph.layout;

import P.reflect.BranchNode;
import P.reflect.Edge;
import P.reflect.EdgeIterator;
import P.reflect.Node2;
import app.graph.algo.Layouter;
import app.graph.base.ObjectCursor;

import java.util.HashMap;
import java.util.Map;

/**
 * A graph whose nodes, edges and labels have layouts.
 */
public abstract class LayoutContext extends BranchNode {
    private Navigator navigator;
    private final Map<Object, Object> dataProviders = new HashMap<>();

    protected LayoutContext() {
    }

    /**
     * Copies the nodes of the scope and the edges between them from the original, through the
     * factory that createInputMode gives.
     */
    protected LayoutContext(LayoutContext original, ObjectCursor nodeScope) {
        Layouter factory = createInputMode();
        Map<Node2, Node2> copies = new HashMap<>();
        for (nodeScope.toFirst(); nodeScope.ok(); nodeScope.next()) {
            Node2 node = (Node2) nodeScope.current();
            copies.put(node, factory.createNode(this, node));
        }
        for (EdgeIterator edges = original.edges(); edges.ok(); edges.next()) {
            Edge edge = edges.edge();
            Node2 source = copies.get(edge.getSourceNode());
            Node2 target = copies.get(edge.getTargetNode());
            if (source != null && target != null) {
                factory.createEdge(this, source, target, edge);
            }
        }
    }

    /** The factory that copies nodes and edges into this graph. */
    protected abstract Layouter createInputMode();

    public abstract NodeLayout asNodeItem(Node2 node);

    public abstract EdgeLayout asEdgeItem(Edge edge);

    /** The layouts of all nodes, in node order. */
    public NodeLayout[] getNodeLayouts() {
        NodeLayout[] layouts = new NodeLayout[nodeCount()];
        for (int i = 0; i < layouts.length; i++) {
            layouts[i] = asNodeItem(getNode(i));
        }
        return layouts;
    }

    /** The layouts of all edges, in edge order. */
    public EdgeLayout[] getEdgeLayouts() {
        EdgeLayout[] layouts = new EdgeLayout[edgeCount()];
        for (int i = 0; i < layouts.length; i++) {
            layouts[i] = asEdgeItem(getEdge(i));
        }
        return layouts;
    }

    public abstract NodeLabelLayout[] getNodeLabels(Node2 node);

    public abstract EdgeLabelLayout[] getEdgeLabels(Edge edge);

    public abstract Node2 getNodeOf(NodeLabelLayout label);

    public abstract Edge getEdgeOf(EdgeLabelLayout label);

    protected abstract Navigator createNavigator();

    public Navigator getNavigator() {
        if (navigator == null) {
            navigator = createNavigator();
        }
        return navigator;
    }

    /** The data registered under the key, or null. */
    @SuppressWarnings("unchecked")
    public <T> T getDataProvider(Object key) {
        return (T) dataProviders.get(key);
    }

    public void addDataProvider(Object key, Object provider) {
        dataProviders.put(key, provider);
    }

    public void removeDataProvider(Object key) {
        dataProviders.remove(key);
    }

    /** Drops the path of an edge, so it runs straight between the centers of its nodes. */
    public void resetEdge(Edge edge) {
        asEdgeItem(edge).reset();
    }
}
