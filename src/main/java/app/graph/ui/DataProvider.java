package app.graph.ui;

/**
 * Supplies the data of a node port configuration.
 */
public interface DataProvider {
}
