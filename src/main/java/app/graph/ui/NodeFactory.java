package app.graph.ui;

/**
 * Creates the nodes of a profile.
 */
public interface NodeFactory {
}
