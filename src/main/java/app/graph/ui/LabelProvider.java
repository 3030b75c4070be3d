package app.graph.ui;

/**
 * Supplies the labels of a node port configuration.
 */
public interface LabelProvider {
}
