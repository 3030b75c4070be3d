/*
 * Holds a point that cannot change, with equality and hashing over both coordinates.
 */
package app.graph.geom;

/**
 * An immutable point with double coordinates.
 */
public class PointDouble {
    public static final PointDouble ORIGIN = new PointDouble(0, 0);

    public final double x;
    public final double y;

    public PointDouble(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    /**
     * Straight-line distance: from (0, 0) to (3, 4) it gives 5.
     */
    public double distanceTo(PointDouble other) {
        return Math.hypot(other.x - x, other.y - y);
    }

    /**
     * Compares with ==, so two points are equal only when both coordinates match exactly, with no
     * tolerance.
     */
    public boolean equals(Object o) {
        return o instanceof PointDouble && ((PointDouble) o).x == x && ((PointDouble) o).y == y;
    }

    public int hashCode() {
        return Double.hashCode(x) * 31 + Double.hashCode(y);
    }

    public String toString() {
        return "(" + x + ", " + y + ")";
    }
}
