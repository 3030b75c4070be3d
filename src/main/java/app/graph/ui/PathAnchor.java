package app.graph.ui;

/**
 * Where a dragged point is anchored on a path, with the path's angle there.
 */
public interface PathAnchor {
    double getAngle();
}
