package P.O;

import app.graph.geom.PointDouble;

/** The point under its short name. */
public class Q extends PointDouble {
    public Q(double x, double y) {
        super(x, y);
    }
}
