package app.graph.ui;

/**
 * The grid of a generic node configuration.
 */
public interface Grid {
}
