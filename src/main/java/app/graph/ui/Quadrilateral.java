/*
 * Stores four corner points as eight doubles read through getters. The fields are package-visible
 * and not final, so code in this package can change a quadrilateral after construction. No
 * ordering or convexity of the corners is checked.
 */
package app.graph.ui;

public final class Quadrilateral {
    double x1, y1;
    double x2, y2;
    double x3, y3;
    double x4, y4;

    /**
     * Arguments pair up as corners 1 to 4 in order.
     */
    public Quadrilateral(
        double x1,
        double y1,
        double x2,
        double y2,
        double x3,
        double y3,
        double x4,
        double y4) {
        super();

        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
        this.x3 = x3;
        this.y3 = y3;
        this.x4 = x4;
        this.y4 = y4;
    }

    public double getX1() {
        return x1;
    }

    public double getY1() {
        return y1;
    }

    public double getX2() {
        return x2;
    }

    public double getY2() {
        return y2;
    }

    public double getX3() {
        return x3;
    }

    public double getY3() {
        return y3;
    }

    public double getX4() {
        return x4;
    }

    public double getY4() {
        return y4;
    }

}
