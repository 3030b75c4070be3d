package app.graph.geom;

/**
 * An upright box given by its anchor (the lower left corner), its width and its height, as
 * labels report where they stand.
 */
public class OrientedBox {
    private final double anchorX;
    private final double anchorY;
    private final double width;
    private final double height;

    public OrientedBox(double anchorX, double anchorY, double width, double height) {
        this.anchorX = anchorX;
        this.anchorY = anchorY;
        this.width = width;
        this.height = height;
    }

    public double getAnchorX() {
        return anchorX;
    }

    public double getAnchorY() {
        return anchorY;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }

    public double getCenterX() {
        return anchorX + width / 2;
    }

    public double getCenterY() {
        return anchorY - height / 2;
    }

    public RectDouble getBoundingBox() {
        return new RectDouble(anchorX, anchorY - height, width, height);
    }

    public Size2 getSize() {
        return new Size2(width, height);
    }
}
