/*
 * Draws a node's group of child items and reports the union of their bounds. Each item is resolved
 * against the group's origin shifted by its offset, then painted or measured. Both paint and
 * getBounds skip all items when the item list is null or the group is hidden.
 */
package app.graph.ui;

import java.awt.Graphics2D;
import java.awt.Rectangle;

class ChildrenPainter implements Drawable {
	private final NodeChildren nodeChildren;

	ChildrenPainter(NodeChildren nodeChildren) {
		this.nodeChildren = nodeChildren;
	}

	public void paint(Graphics2D g)
	{
		g.setColor(NodeChildren.getColor(nodeChildren));

		if ((NodeChildren.getItems(nodeChildren) != null) && NodeChildren.isVisible(nodeChildren)) {
			// paint and getBounds compute this origin the same way, so the drawn pixels and the
			// reported bounds agree.
			app.graph.geom.PointDouble origin = new app.graph.geom.PointDouble(
				NodeChildren.getOrigin(nodeChildren).x + NodeChildren.getOffsetX(nodeChildren),
				NodeChildren.getOrigin(nodeChildren).y + NodeChildren.getOffsetY(nodeChildren));

			for (int i = 0; i < NodeChildren.getItems(nodeChildren).size(); i++) {
				ChildItem ref =
				(ChildItem)NodeChildren.getItems(
				nodeChildren).get(i);
				Drawable drawable = ref.resolve(nodeChildren, origin);
				drawable.paint(g);
			}
		}
	}

	public Rectangle getBounds()
	{
		// Starts as an empty rectangle with size -1 by -1, into which each item's bounds are
		// unioned; a hidden or itemless group returns it unchanged.
		Rectangle r = new Rectangle(0, 0, -1, -1);

		if ((NodeChildren.getItems(nodeChildren) != null) && NodeChildren.isVisible(nodeChildren)) {
			app.graph.geom.PointDouble origin = new app.graph.geom.PointDouble(
				NodeChildren.getOrigin(nodeChildren).x + NodeChildren.getOffsetX(nodeChildren),
				NodeChildren.getOrigin(nodeChildren).y + NodeChildren.getOffsetY(nodeChildren));

			for (int i = 0; i < NodeChildren.getItems(nodeChildren).size(); i++) {
				ChildItem ref =
				(ChildItem)NodeChildren.getItems(
				nodeChildren).get(i);
				Drawable drawable = ref.resolve(nodeChildren, origin);
				Rectangle b = drawable.getBounds();
				app.graph.geom.RectangleOps.union(b, r, r);
			}
		}

		return r;
	}
}
