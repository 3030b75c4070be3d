package graph.util;

import app.graph.geom.RectDouble;

import java.awt.geom.Rectangle2D;

/**
 * Turns AWT rectangles into the library's rectangles.
 */
public final class BoundsConverter {
    private BoundsConverter() {
    }

    public static RectDouble convert(Rectangle2D r) {
        return new RectDouble(r.getX(), r.getY(), r.getWidth(), r.getHeight());
    }
}
