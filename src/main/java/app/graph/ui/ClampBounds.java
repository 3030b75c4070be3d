/*
 * Keeps a mutable axis-aligned rectangle of allowed coordinates and moves points into it in place.
 * The no-argument constructor leaves both axes unbounded. fixX and fixY pin one axis to a single
 * value by setting its min and max together, and contains tests membership with inclusive edges.
 */
package app.graph.ui;

import java.awt.geom.Point2D;

/**
 * Axis-aligned bounds into which points can be clamped.
 */
 class ClampBounds {

    private double minX;
    private double maxX;
    private double minY;
    private double maxY;

    public ClampBounds() {
        // Negative Double.MAX_VALUE is the most negative finite double, whereas Double.MIN_VALUE
        // would be the smallest positive one.
        this(-Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE, Double.MAX_VALUE);
    }

    public ClampBounds(final double minX, final double maxX, final double minY, final double maxY) {
        this.minX = minX;
        this.maxX = maxX;
        this.minY = minY;
        this.maxY = maxY;
    }

    public double getMinX() {
        return minX;
    }

    public void setMinX(final double minX) {
        this.minX = minX;
    }

    public double getMaxX() {
        return maxX;
    }

    public void setMaxX(final double maxX) {
        this.maxX = maxX;
    }

    public double getMinY() {
        return minY;
    }

    public void setMinY(final double minY) {
        this.minY = minY;
    }

    public double getMaxY() {
        return maxY;
    }

    public void setMaxY(final double maxY) {
        this.maxY = maxY;
    }

    /**
     * Mutates the passed point. Each axis checks its maximum before its minimum, so if setters
     * leave min above max the point ends at min: with minX 5 and maxX 3, x 4 becomes 3 and then 5.
     */
    public void clampPoint(final Point2D d) {
        if (d.getX() > getMaxX())
            d.setLocation(getMaxX(), d.getY());
        if (d.getX() < getMinX())
            d.setLocation(getMinX(), d.getY());
        if (d.getY() > getMaxY())
            d.setLocation(d.getX(), getMaxY());
        if (d.getY() < getMinY())
            d.setLocation(d.getX(), getMinY());
    }

    public void fixY(final double y) {
        setMinY(y);
        setMaxY(y);
    }

    public void fixX(final double x) {
        setMinX(x);
        setMaxX(x);
    }

    boolean contains(final double x, final double y) {
        return getMinX() <= x && x <= getMaxX() &&
                getMinY() <= y && y <= getMaxY();
    }

}
