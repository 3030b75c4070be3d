package P.O;

import app.graph.geom.PointDouble;

/** A line segment from one point to another. */
public class LineSegment {
    public final PointDouble start;
    public final PointDouble end;

    public LineSegment(PointDouble start, PointDouble end) {
        this.start = start;
        this.end = end;
    }
}
