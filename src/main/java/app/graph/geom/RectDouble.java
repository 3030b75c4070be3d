/*
 * A Rectangle2D.Double under this package's own type, built from corner x, y, width and height.
 */
package app.graph.geom;

import java.awt.geom.Rectangle2D;

/**
 * A rectangle with double coordinates.
 */
public class RectDouble extends Rectangle2D.Double {
    public RectDouble(double x, double y, double width, double height) {
        super(x, y, width, height);
    }
}
