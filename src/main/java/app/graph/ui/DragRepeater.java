/*
 * Action listener that, on each action, pans the controller's view by dx and dy and re-sends the
 * last mouse event to the canvas as a drag, so dragging goes on while the mouse is still. Nothing
 * happens when the view is null.
 */
package app.graph.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;

final class DragRepeater implements ActionListener {
	MouseEvent lastEvent;
	int dx;
	int dy;

	private final DragController controller;

	DragRepeater(DragController controller) {
		this.controller = controller;
	}

	public void actionPerformed(ActionEvent e)
	{
		if (controller.view != null) {
			Point2D c = controller.view.getCenter();
			double z = controller.view.getZoom();
			// The shift is scaled by 1/(3*zoom): dx = 30 at zoom 2 moves the center by 5 world
			// units.
			controller.view.setCenter(c.getX()+dx/(z*3), c.getY()+dy/(z*3));
			controller.view.refresh();

			if (lastEvent != null) {
				MouseEvent mouseMove = null;

				// The constructor that takes a button is tried first. A LinkageError marks it
				// unsupported for every instance, and events are then built without a button and
				// with time 0.
				if (!DragController.isUnsupported()) {
					try {
						mouseMove = new MouseEvent(
						controller.view.getCanvas(),
							MouseEvent.MOUSE_DRAGGED,
							e.getWhen(), lastEvent.getModifiers(),
							lastEvent.getX(), lastEvent.getY(),
							lastEvent.getClickCount(),
							lastEvent.isPopupTrigger(),
							lastEvent.getButton());
					} catch (LinkageError error) {
						DragController.setUnsupported(true);
					}
				}

				if (DragController.isUnsupported()) {
					mouseMove = new MouseEvent(
						controller.view.getCanvas(),
							MouseEvent.MOUSE_DRAGGED,
							0, lastEvent.getModifiers(),
							lastEvent.getX(), lastEvent.getY(),
							lastEvent.getClickCount(),
							lastEvent.isPopupTrigger());
				}

				controller.view.getCanvas().dispatchEvent(mouseMove);
			}
		}
	}
}
