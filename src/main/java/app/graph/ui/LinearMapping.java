package app.graph.ui;

import app.graph.geom.PointDouble;

/**
 * Maps (s, t) to s times the first vector plus t times the second.
 */
public class LinearMapping implements Mapping {
    private final LinearTransformCursor cursor;

    public LinearMapping(PointDouble first, PointDouble second) {
        cursor = new LinearTransformCursor(this, first, second);
    }

    /** The cursor that provides this mapping. */
    public Provider getProvider() {
        return cursor;
    }

    public PointDouble map(double s, double t) {
        cursor.advance(s, t);
        return new PointDouble(cursor.currentX, cursor.currentY);
    }
}
