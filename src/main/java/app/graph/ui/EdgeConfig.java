package app.graph.ui;

/**
 * The edge part of a named configuration.
 */
public interface EdgeConfig {
}
