package app.graph.ui;

import app.graph.PointCursor;
import app.graph.geom.PointDouble;
import app.graph.geom.Polyline;

import java.util.ArrayList;
import java.util.List;

/**
 * The path of an edge realizer with the distance along it at which a dragged point sits.
 */
public class EdgePath {
    private final LayoutGraph edge;
    private final double distance;

    public EdgePath(LayoutGraph edge, double distance) {
        this.edge = edge;
        this.distance = distance;
    }

    public double getDistance() {
        return distance;
    }

    public Polyline getPath() {
        return new Polyline(edge.getPathPoints());
    }

    /** The point at the distance along the path through the cursor's points. */
    public PointDouble getPointAt(PointCursor cursor, double distance) {
        List<PointDouble> points = new ArrayList<>();
        for (; cursor.hasNext(); cursor.next()) {
            points.add(cursor.current());
        }
        return new Polyline(points).pointAt(distance);
    }
}
