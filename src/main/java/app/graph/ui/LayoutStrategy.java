package app.graph.ui;

/**
 * The layout strategy of a generic node configuration.
 */
public interface LayoutStrategy {
}
