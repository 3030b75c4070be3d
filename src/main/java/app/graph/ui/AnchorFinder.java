package app.graph.ui;

/**
 * Finds the anchors of a profile's edges.
 */
public interface AnchorFinder {
}
