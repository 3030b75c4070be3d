package app.graph.ui;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

import javax.swing.JComponent;

/**
 * Tells a mouse tool where in a component a world point hits.
 */
public interface MouseHitTester {
    /** Stores the world bounds the tester covers. */
    void fillBounds(Rectangle2D.Double bounds);

    /** True if the world point hits the component; then hit holds the point in its coordinates. */
    boolean hitTest(JComponent component, double x, double y, Point hit);
}
