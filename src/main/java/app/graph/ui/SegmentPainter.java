package app.graph.ui;

import app.graph.geom.PointDouble;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * Paints a guide segment through a position, vertical (orientation 1) or horizontal, running from
 * lower to upper, with a cross marker at the position.
 */
abstract class SegmentPainter implements Drawable {
    /** How far the bounds reach past the segment and the position on each side. */
    private static final double MARGIN = 10;

    private final byte orientation;
    private final PointDouble position;
    private final double lower;
    private final double upper;

    /** The type, tag and weight describe the guide for its finder; painting does not use them. */
    SegmentPainter(byte orientation, byte type, PointDouble position, double lower, double upper,
                   Object tag, double weight) {
        this.orientation = orientation;
        this.position = position;
        this.lower = lower;
        this.upper = upper;
    }

    byte getOrientation() {
        return orientation;
    }

    PointDouble getPosition() {
        return position;
    }

    double getLower() {
        return lower;
    }

    double getUpper() {
        return upper;
    }

    /** Paints the marker of a guide, a small cross centered at (x, y). */
    static void paintMarker(Graphics2D g, double x, double y) {
        new CrossMarker(x, y).paint(g);
    }

    /** The bounds take in the pixels of a line of width 1 that ends on their far side. */
    public Rectangle getBounds() {
        double x0 = orientation == 1 ? position.x : Math.min(lower, position.x);
        double x1 = orientation == 1 ? position.x : Math.max(upper, position.x);
        double y0 = orientation == 1 ? Math.min(lower, position.y) : position.y;
        double y1 = orientation == 1 ? Math.max(upper, position.y) : position.y;
        Rectangle r = new Rectangle();
        r.setFrameFromDiagonal(x0 - MARGIN, y0 - MARGIN, x1 + MARGIN + 1, y1 + MARGIN + 1);
        return r;
    }
}
