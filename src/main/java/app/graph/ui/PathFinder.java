package app.graph.ui;

/**
 * Finds the paths of a profile's edges.
 */
public interface PathFinder {
}
