/*
 * Stores a width and height fixed at construction, in the form OrientedBox.getSize returns them.
 */
package app.graph.geom;

/**
 * An immutable width and height.
 */
public final class Size2 {
    private final double width;
    private final double height;

    public Size2(double width, double height) {
        this.width = width;
        this.height = height;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }
}
