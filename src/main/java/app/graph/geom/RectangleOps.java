package app.graph.geom;

import java.awt.geom.Rectangle2D;

/**
 * Union and intersection of rectangles where a negative width or height marks an empty one.
 */
public final class RectangleOps {
    private RectangleOps() {
    }

    public static boolean isEmpty(Rectangle2D r) {
        return r.getWidth() < 0 || r.getHeight() < 0;
    }

    /** Stores the union of a and b in dest; an empty rectangle adds nothing. */
    public static void union(Rectangle2D a, Rectangle2D b, Rectangle2D dest) {
        if (isEmpty(a)) {
            dest.setRect(b);
        } else if (isEmpty(b)) {
            dest.setRect(a);
        } else {
            Rectangle2D.union(a, b, dest);
        }
    }

    /** Stores the intersection of a and b in dest, or (0, 0, -1, -1) when it is empty. */
    public static void intersect(Rectangle2D a, Rectangle2D b, Rectangle2D dest) {
        if (!isEmpty(a) && !isEmpty(b)) {
            Rectangle2D.intersect(a, b, dest);
        }
        if (isEmpty(a) || isEmpty(b) || isEmpty(dest)) {
            dest.setRect(0, 0, -1, -1);
        }
    }
}
