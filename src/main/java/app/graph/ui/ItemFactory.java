/*
 * Creates an item for a layout at position x, y in a view, given an item context.
 */
package app.graph.ui;

/**
 * A ItemFactory creates Item instances.
 */
public interface ItemFactory {
	Item createItem(
	        LayoutGraph      layout,
	        GraphComponent       view,
	        double           x,
	        double           y,
	        ItemContext itemContext);
}
