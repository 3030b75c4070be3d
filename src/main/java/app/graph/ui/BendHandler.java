package app.graph.ui;

/**
 * Handles the bends of a profile's edges.
 */
public interface BendHandler {
}
