package app.graph.ui;

/**
 * The tooltip of a generic node configuration.
 */
public interface Tooltip {
}
