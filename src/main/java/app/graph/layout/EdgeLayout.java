package app.graph.layout;

import app.graph.geom.PointDouble;

/**
 * The path of an edge: its control points and its end points, which are offsets from the centers
 * of its end nodes.
 */
public interface EdgeLayout {
    int pointCount();

    PointDouble getPoint(int index);

    void addPoint(double x, double y);

    void clearPoints();

    PointDouble getSourcePoint();

    PointDouble getTargetPoint();

    void setSourcePoint(PointDouble point);

    void setTargetPoint(PointDouble point);

    /** Back to the layout of a new edge: no points, ends at the node centers. */
    void reset();
}
