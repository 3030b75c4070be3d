package app.graph.ui;

/**
 * The context in which an ItemFactory creates an item.
 */
public interface ItemContext {
}
