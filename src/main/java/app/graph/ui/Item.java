package app.graph.ui;

/**
 * An item that an ItemFactory creates.
 */
public interface Item {
}
