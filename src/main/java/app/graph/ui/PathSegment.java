package app.graph.ui;

import java.awt.geom.AffineTransform;
import java.awt.geom.PathIterator;

/**
 * One segment of a path (a PathIterator segment type with its points), linked to the next one.
 */
final class PathSegment {
    private final int type;
    private final double[] coords;
    PathSegment next;

    PathSegment(int type, double... coords) {
        this.type = type;
        this.coords = coords;
    }

    /** Links a new segment after this one and returns it. */
    PathSegment append(int type, double... coords) {
        next = new PathSegment(type, coords);
        return next;
    }

    /** The chain from this segment on as a PathIterator. */
    PathIterator iterator(AffineTransform at, int windingRule) {
        return new OutlinePathIterator(this, at, windingRule);
    }

    /** Stores the points transformed by at (if any) in out and returns the segment type. */
    int getSegment(double[] out, AffineTransform at) {
        if (at == null) {
            System.arraycopy(coords, 0, out, 0, coords.length);
        } else {
            at.transform(coords, 0, out, 0, coords.length / 2);
        }
        return type;
    }

    int getSegment(float[] out, AffineTransform at) {
        double[] d = new double[coords.length];
        getSegment(d, at);
        for (int i = 0; i < d.length; i++) {
            out[i] = (float) d[i];
        }
        return type;
    }
}
