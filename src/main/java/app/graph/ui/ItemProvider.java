package app.graph.ui;

/**
 * Supplies the items of a node port configuration.
 */
public interface ItemProvider {
}
