package app.graph.geom;

import java.util.List;

/**
 * A path through a list of points, measured along its segments.
 */
public class Polyline {
    private final List<PointDouble> points;

    public Polyline(List<PointDouble> points) {
        this.points = points;
    }

    public double getLength() {
        double length = 0;
        for (int i = 1; i < points.size(); i++) {
            length += points.get(i - 1).distanceTo(points.get(i));
        }
        return length;
    }

    /** The point at the distance from the first point, clamped to the ends. */
    public PointDouble pointAt(double distance) {
        for (int i = 1; i < points.size(); i++) {
            PointDouble a = points.get(i - 1);
            PointDouble b = points.get(i);
            double d = a.distanceTo(b);
            if (distance <= d && d > 0) {
                double t = Math.max(0, distance) / d;
                return new PointDouble(a.x + t * (b.x - a.x), a.y + t * (b.y - a.y));
            }
            distance -= d;
        }
        return points.get(points.size() - 1);
    }
}
