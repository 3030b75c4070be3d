/*
 * Swing action, labelled by its command string, that resolves each fired event through its host
 * and passes the result to host.perform with code 2.
 */
package app.graph.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ActionBinding extends AbstractAction {
	private final ActionHost host;

	ActionBinding(ActionHost host, String actionCommand) {
		super(actionCommand);
		this.host = host;
	}

	public void actionPerformed(ActionEvent e)
	{
		host.perform((byte) 2, host.resolve(e));
	}
}
