package P.geom;

import java.awt.Insets;

/**
 * Immutable distances from the four sides of a rectangle; the constructor takes them in the order
 * top, bottom, left, right.
 */
public final class Margins {
    public final double top;
    public final double bottom;
    public final double left;
    public final double right;

    public Margins(double top, double bottom, double left, double right) {
        this.top = top;
        this.bottom = bottom;
        this.left = left;
        this.right = right;
    }

    public Margins(Insets insets) {
        this(insets.top, insets.bottom, insets.left, insets.right);
    }
}
