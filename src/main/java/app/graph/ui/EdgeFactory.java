package app.graph.ui;

/**
 * Creates the edges of a profile.
 */
public interface EdgeFactory {
}
