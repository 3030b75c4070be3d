package app.graph.ui;

/**
 * The cache of a generic node configuration.
 */
public interface Cache {
}
