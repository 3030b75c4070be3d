package app.graph.ui;

import app.graph.anim.AnimationPlayer;
import app.graph.event.StateListener;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

/**
 * Tracks overlays, hot spots and nodes, and repaints only the region they cover now together with
 * the region they covered at the last repaint.
 */
public class BoundsTracker implements StateListener {
	private app.graph.base.ObjectList overlays;
	private List hotSpots;
	private List nodes;

	private final GraphComponent view;
	private Rectangle2D.Double cachedBounds;
	private boolean suspended;

	public BoundsTracker(GraphComponent view) {
		this.view = view;
		cachedBounds = null;
		suspended = false;
		overlays = new app.graph.base.ObjectList();
		hotSpots = new ArrayList();
		nodes = new ArrayList();
	}

	public GraphComponent getView() {
		return view;
	}

	/**
	 * Adds the given paintable to the repaint control.
	 */
	public void addOverlay(Drawable e) {
		// Null arguments to the add and remove methods are ignored.
		if (e == null) {
			return;
		}

		overlays.add(e);
	}

	/**
	 * Removes the given paintable from the repaint control.
	 */
	public void removeOverlay(Drawable e) {
		if (e == null) {
			return;
		}

		overlays.remove(e);
	}

	/**
	 * Adds the given node to the repaint control.
	 */
	public void addNode(LayoutGraph er) {
		if (er == null) {
			return;
		}

		nodes.add(er);
	}

	/**
	 * Removes the given node from the repaint control.
	 */
	public void removeNode(LayoutGraph er) {
		if (er == null) {
			return;
		}

		nodes.remove(er);
	}

	/**
	 * Adds the given node to the repaint control.
	 */
	public void addHotSpot(Component2 n) {
		if (n == null) {
			return;
		}

		hotSpots.add(n);
	}

	/**
	 * Removes the given node from the repaint control.
	 */
	public void removeHotSpot(Component2 n) {
		if (n == null) {
			return;
		}

		hotSpots.remove(n);
	}

	/**
	 * Removes all registered elements from the repaint control.
	 */
	public void clear() {
		hotSpots.clear();
		nodes.clear();
		overlays.clear();
	}

	public void handleEvent(app.graph.event.StateEvent event) {
		switch (event.getType()) {
		// FRAME repaints, STARTED and ENDED only drop the cached bounds, and all other types are
		// ignored.
		case AnimationPlayer.FRAME:
			Object source = event.getSource();
			boolean preserveElements = (source instanceof app.graph.event.Animatable) &&
				(((app.graph.event.Animatable)source).isAnimating()) &&
				(((app.graph.event.Animatable)source).isRunning());

			// Enables the animation control while repainting a running animation
			boolean oldEnabled = view.getAnimationControl().isEnabled();

			// The previous enabled state is restored after the repaint, so enabling the control
			// lasts only for this repaint.
			if (preserveElements) {
				view.getAnimationControl().setEnabled(true);
			}

			repaint();

			if (preserveElements) {
				view.getAnimationControl().setEnabled(oldEnabled);
			}

			break;

		case AnimationPlayer.STARTED:
		case AnimationPlayer.ENDED:
			invalidateBounds();
			break;

		default:
			break;
		}
	}

	public void invalidateBounds() {
		cachedBounds = null;
	}

	public void repaintView() {
		view.refresh();
	}

	public void repaint() {
		// While suspended, every repaint refreshes the whole view and leaves no cache.
		if (suspended) {
			view.refresh();
			invalidateBounds();
		} else {
			if (cachedBounds == null) {
				// Without a cache the whole view is refreshed; computeBounds still runs so the
				// next call can use a partial region.
				computeBounds();
				view.refresh();
			}
			else {
				Rectangle2D.Double ovBounds = computeBounds();

				// An empty or negative region repaints nothing.
				if ((ovBounds.width > 0) &&
						(ovBounds.height > 0)) {
					view.repaintRegion(
						ovBounds.x, ovBounds.y,
						ovBounds.width,
						ovBounds.height);
				}
			}
		}
	}

	public boolean isSuspended() {
		return suspended;
	}

	public void setSuspended(boolean suspended) {
		this.suspended = suspended;

		// Dropping the cache makes the first repaint after a change a full refresh.
		invalidateBounds();
	}

	private Rectangle2D.Double computeBounds() {
		Rectangle2D.Double repaintBounds;
		Rectangle2D.Double invalidBounds;
		Rectangle2D.Double worldBounds;

		// Visible area in world coordinates
		double x0 = view.toWorldX(0);
		double y0 = view.toWorldY(0);
		worldBounds = new Rectangle2D.Double(
				x0, y0,
				view.toWorldX(view.getWidth())-x0,
				view.toWorldY(view.getHeight())-y0);

		repaintBounds = new Rectangle2D.Double();
		invalidBounds = new Rectangle2D.Double();
		// (0, 0, -1, -1) is the empty rectangle, so the first union takes the other operand as it
		// is.
		invalidBounds.setRect(0, 0, -1, -1);

		// Collects invalid bounds for paintables
		app.graph.base.ObjectCursor listEnum = overlays.cursor();

		while (listEnum.ok()) {
			repaintBounds.setRect(0, 0, -1, -1);
			accumulateOverlay((Drawable)listEnum.current(), repaintBounds);
			// Only elements that intersect the visible area add to the invalid region.
			boolean contains = worldBounds.intersects(repaintBounds);

			if (contains) {
				app.graph.geom.RectangleOps
					.union(invalidBounds, repaintBounds, invalidBounds);
			}

			listEnum.next();
		}

		// Collects invalid bounds for hot spots
		int childCount = hotSpots.size();

		for (int i = 0; i < childCount; i++) {
			Component2 hotSpot = (Component2)hotSpots.get(i);
			repaintBounds.setRect(0, 0, -1, -1);
			accumulateHotSpot(hotSpot, repaintBounds);
			boolean contains = worldBounds.intersects(repaintBounds);

			if (contains) {
				app.graph.geom.RectangleOps
					.union(invalidBounds, repaintBounds, invalidBounds);
			}
		}

		// Collects invalid bounds for nodes
		childCount = nodes.size();

		for (int i = 0; i < childCount; i++) {
			LayoutGraph er = (LayoutGraph)nodes.get(i);
			repaintBounds.setRect(0, 0, -1, -1);
			accumulateNode(er, repaintBounds);
			boolean contains = worldBounds.intersects(repaintBounds);

			if (contains) {
				app.graph.geom.RectangleOps
					.union(invalidBounds, repaintBounds, invalidBounds);
			}
		}

		// Creates clipped invalidBounds
		if (cachedBounds == null) {
			// With no previous bounds, the whole visible area counts as old, so the first region
			// covers the view.
			cachedBounds = worldBounds;
		}

		// Joining the old and new bounds also repaints the area that elements have just moved out
		// of.
		app.graph.geom.RectangleOps
			.union(cachedBounds, invalidBounds, repaintBounds);
		app.graph.geom.RectangleOps
			.intersect(worldBounds, repaintBounds, repaintBounds);

		// Adds margin to ensure all drawn nodes are covered by the
		// clip. This is heuristic.
		if ((repaintBounds.width >= 0) && (repaintBounds.height >= 0)) {
			// The margin is 10 world units on each side, so (100, 50, 20, 30) becomes (90, 40, 40,
			// 50).
			final int marginV = 10;

			repaintBounds.x -= marginV;
			repaintBounds.y -= marginV;
			repaintBounds.width += 2*marginV;
			repaintBounds.height += 2*marginV;
		}

		// The new invalid bounds, before clipping and margin, become the old bounds for the next
		// call.
		cachedBounds = invalidBounds;

		return repaintBounds;
	}

	/**
	 * Hook for accumulating paintables into invalidBounds. Default
	 * implementation simply delegates to the paintable.
	 */
	protected void accumulateOverlay(Drawable e, Rectangle2D invalidBounds) {
		// invalidBounds arrives empty for each element, so it ends up holding only this element's
		// bounds.
		app.graph.geom.RectangleOps.union(
			e.getBounds(), invalidBounds, invalidBounds);
	}

	/**
	 * Hook for accumulating nodes into invalidBounds. Default
	 * implementation simply delegates to the node.
	 */
	protected void accumulateNode(LayoutGraph edgeRealizer, Rectangle2D invalidBounds) {
		edgeRealizer.calcUnionRect(invalidBounds);
	}

	/**
	 * Hook for accumulating hot spots into invalidBounds. Default
	 * implementation simply delegates to the hot spot.
	 */
	protected void accumulateHotSpot(Component2 hotSpot, Rectangle2D invalidBounds) {
		hotSpot.calcUnionRect(invalidBounds);
	}
}
