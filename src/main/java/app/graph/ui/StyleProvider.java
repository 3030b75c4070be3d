package app.graph.ui;

/**
 * Supplies the style of a node port configuration.
 */
public interface StyleProvider {
}
