package app.graph.example;

import P.reflect.ChildIterator;
import P.reflect.Edge;
import P.reflect.EdgeIterator;
import P.reflect.Node2;
import app.graph.ui.GraphView;

/**
 * The short example: builds a graph, selects part of it, deletes the selection and prints what is
 * left.
 */
public final class Example {
    private Example() {
    }

    public static void main(String[] args) {
        GraphView graph = new GraphView();
        Node2 a = graph.createLabeledNodeAt(50, 50, "A");
        Node2 b = graph.createLabeledNodeAt(200, 50, "B");
        Node2 c = graph.createNodeWithSizeAndLabel(125, 150, 60, 40, "C");
        Edge ab = graph.createDefaultEdge(a, b);
        graph.setEdgeText(ab, "a to b");
        graph.createDefaultEdge(b, c);
        graph.createDefaultEdge(c, a);

        graph.setSelected(c, true);
        graph.deleteSelection();

        System.out.println("nodes left: " + graph.nodeCount() + ", edges left: " + graph.edgeCount());
        for (ChildIterator nodes = graph.nodes(); nodes.ok(); nodes.next()) {
            System.out.println("  node " + graph.getNodeText(nodes.node()));
        }
        for (EdgeIterator edges = graph.edges(); edges.ok(); edges.next()) {
            Edge e = edges.edge();
            System.out.println("  edge " + graph.getNodeText(e.getSourceNode()) + " -> "
                    + graph.getNodeText(e.getTargetNode()) + " \"" + graph.getEdgeText(e) + "\"");
        }
        System.out.println("bounding box: " + graph.getBoundingBox());
    }
}
