package app.graph.geom;

/**
 * A point on a path: its location, the path's angle there and its distance along the path.
 */
public class PathPosition {
    private double x;
    private double y;
    private double angle;
    private final double distance;

    public PathPosition(double x, double y, double angle, double distance) {
        this.x = x;
        this.y = y;
        this.angle = angle;
        this.distance = distance;
    }

    public PathPosition(PathPosition other) {
        this(other.x, other.y, other.angle, other.distance);
    }

    public PointDouble getLocation() {
        return new PointDouble(x, y);
    }

    public void setLocation(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getAngle() {
        return angle;
    }

    public void setAngle(double angle) {
        this.angle = angle;
    }

    public double getDistance() {
        return distance;
    }
}
