package app.graph.ui;

import app.graph.geom.PointDouble;

/**
 * Maps a pair of coordinates to a point.
 */
public interface Mapping extends ProvidedObject {
    PointDouble map(double s, double t);
}
