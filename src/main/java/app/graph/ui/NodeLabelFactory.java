package app.graph.ui;

/**
 * Creates the node labels of a profile.
 */
public interface NodeLabelFactory {
}
