package app.graph.ui;

import java.awt.Graphics2D;

/**
 * Paints the realizers of a graph view, visited in the order of its traversal policy.
 */
class GraphRenderer {
    private final TraversalPolicy policy;

    GraphRenderer(TraversalPolicy policy) {
        this.policy = policy;
    }

    TraversalPolicy getTraversalPolicy() {
        return policy;
    }

    void paint(Graphics2D g, LayoutGraph edge) {
        edge.paint(g);
    }

    void paint(Graphics2D g, Component2 node) {
        node.paint(g);
    }

    /** This renderer as a GraphPainter. */
    GraphPainter getPainter() {
        return new ForwardingPainter(this);
    }
}
