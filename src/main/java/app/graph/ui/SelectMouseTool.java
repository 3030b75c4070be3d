/*
 * Mouse tool that converts the event point to world coordinates and asks the hit tester for a
 * target point. It forwards the event to its component at that point only on a hit, so misses are
 * dropped.
 */
package app.graph.ui;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

import javax.swing.JComponent;

/**
 * Forwards mouse events to the position reported by the hit tester.
 */
final class SelectMouseTool extends MouseTool {
	private final MouseHitTester hitTester;
	private final GraphComponent router;

	SelectMouseTool(GraphComponent view, MouseHitTester hitTester, JComponent comp) {
		super(view, comp);
		this.router = view;
		this.hitTester = hitTester;
	}

	public void dispatchMouse(MouseEvent e, int id)
	{
		Rectangle2D.Double bounds = new Rectangle2D.Double();
		hitTester.fillBounds(bounds);
		double x = router.toWorldX(e.getX());
		double y = router.toWorldY(e.getY());
		Point hit = new Point();

		// On a hit the tester fills hit, and those integer coordinates replace the event's own.
		if (hitTester.hitTest(getComponent(), x, y, hit)) {
			super.forwardMouse(getComponent(), e, hit.x, hit.y, id);
		}
	}

	public Cursor getCursor2()
	{
		return getComponent().getCursor();
	}
}
