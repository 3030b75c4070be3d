package app.graph.ui;

import java.awt.Graphics2D;

/**
 * Paints the edges and nodes of a graph view in the order of its traversal policy.
 */
interface GraphPainter {
    TraversalPolicy getTraversalPolicy();

    void paint(Graphics2D g, LayoutGraph edge);

    void paint(Graphics2D g, Component2 node);
}
