package app.graph.ui;

/**
 * The view target of a generic node configuration.
 */
public interface ViewTarget {
}
