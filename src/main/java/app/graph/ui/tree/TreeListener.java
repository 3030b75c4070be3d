package app.graph.ui.tree;

/**
 * The tree listener of a generic node configuration.
 */
public interface TreeListener {
}
