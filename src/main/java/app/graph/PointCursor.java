package app.graph;

import app.graph.geom.PointDouble;

import java.util.List;

/**
 * A cursor over points: current() is the point under it while hasNext(), next() moves on.
 */
public class PointCursor {
    private final List<PointDouble> points;
    private int index;

    public PointCursor(List<PointDouble> points) {
        this.points = points;
    }

    public boolean hasNext() {
        return index < points.size();
    }

    public PointDouble current() {
        return points.get(index);
    }

    public void next() {
        index++;
    }
}
