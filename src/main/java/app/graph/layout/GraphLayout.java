package app.graph.layout;

import P.reflect.Edge;
import P.reflect.Node2;

import java.util.HashMap;
import java.util.Map;

/**
 * Where the nodes, edges and labels of a graph are to stand, apart from where they stand now.
 */
public class GraphLayout {
    private final Map<Node2, NodeLayout> nodes = new HashMap<>();
    private final Map<Edge, EdgeLayout> edges = new HashMap<>();
    private final Map<Node2, NodeLabelLayout[]> nodeLabels = new HashMap<>();
    private final Map<Edge, EdgeLabelLayout[]> edgeLabels = new HashMap<>();

    public NodeLayout getNodeLayout(Node2 node) {
        return nodes.get(node);
    }

    public void setNodeLayout(Node2 node, NodeLayout layout) {
        nodes.put(node, layout);
    }

    public EdgeLayout getEdgeLayout(Edge edge) {
        return edges.get(edge);
    }

    public void setEdgeLayout(Edge edge, EdgeLayout layout) {
        edges.put(edge, layout);
    }

    /** The label layouts of the node, or null where the layout says nothing about them. */
    public NodeLabelLayout[] getNodeLabelLayouts(Node2 node) {
        return nodeLabels.get(node);
    }

    public void setNodeLabelLayouts(Node2 node, NodeLabelLayout[] labels) {
        nodeLabels.put(node, labels);
    }

    /** The label layouts of the edge, or null where the layout says nothing about them. */
    public EdgeLabelLayout[] getEdgeLabelLayouts(Edge edge) {
        return edgeLabels.get(edge);
    }

    public void setEdgeLabelLayouts(Edge edge, EdgeLabelLayout[] labels) {
        edgeLabels.put(edge, labels);
    }
}
