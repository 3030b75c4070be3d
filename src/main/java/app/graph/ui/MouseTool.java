/*
 * Base for tools that take a mouse event with its id and may forward it to a component at chosen
 * coordinates through the view's route method. Subclasses supply the dispatch logic and a cursor.
 */
package app.graph.ui;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

abstract class MouseTool {
	private JComponent component;
	private final GraphComponent router;

	MouseTool(GraphComponent view, JComponent comp) {
		this.router = view;
		this.component = comp;
	}

	public JComponent getComponent()
	{
		return component;
	}

	public abstract Cursor getCursor2();

	public void handleMouse(MouseEvent e)
	{
		dispatchMouse(e, e.getID());
	}

	public abstract void dispatchMouse(MouseEvent e, int id);

	protected void forwardMouse(Component comp, MouseEvent e, int x, int y, int id)
	{
		router.route(comp, e, x, y, id);
	}
}
