/*
 * Swing action that, when fired, resolves the event through its ActionHost and performs host
 * operation code 2 on the result.
 */
package app.graph.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ModeAction extends AbstractAction
{

	private final ActionHost actionHost;

	ModeAction( ActionHost actionHost, String s )
	{
		super( s );
		this.actionHost = actionHost;
	}

	public void actionPerformed( ActionEvent actionEvent )
	{
		actionHost.perform( ( byte ) 2,
			actionHost.resolve( actionEvent ) );
	}

}
