package app.graph.ui;

import P.reflect.Node2;

/**
 * Selection helpers for a graph.
 */
public final class GraphSelection {
    private GraphSelection() {
    }

    /** Selects the node; its realizer tells the graph's selection listeners. */
    public static void select(GraphView graph, Node2 node) {
        graph.setSelected(node, true);
    }
}
