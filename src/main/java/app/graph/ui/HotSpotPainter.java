package app.graph.ui;

import java.awt.Graphics2D;

/**
 * Paints the hot spots (resize handles) of a node realizer.
 */
public interface HotSpotPainter {
    void paintHotSpots(Component2 node, Graphics2D g);
}
