package graph.geom;

/**
 * The point under the name some files give it.
 */
public class PointDouble extends app.graph.geom.PointDouble {
    public PointDouble(double x, double y) {
        super(x, y);
    }
}
