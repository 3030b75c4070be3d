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

    public Rectangle getBounds() {
        double x0 = orientation == 1 ? position.x : lower;
        double x1 = orientation == 1 ? position.x : upper;
        double y0 = orientation == 1 ? lower : position.y;
        double y1 = orientation == 1 ? upper : position.y;
        Rectangle r = new Rectangle();
        r.setFrameFromDiagonal(x0 - MARGIN, y0 - MARGIN, x1 + MARGIN, y1 + MARGIN);
        return r;
    }
}
