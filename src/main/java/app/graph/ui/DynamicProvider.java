package app.graph.ui;

/**
 * Supplies the node of a node port configuration.
 */
public interface DynamicProvider {
}
