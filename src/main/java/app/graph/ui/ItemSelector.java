package app.graph.ui;

/**
 * Selects the items of a profile.
 */
public interface ItemSelector {
}
