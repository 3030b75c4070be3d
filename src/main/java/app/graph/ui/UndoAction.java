/*
 * Swing action labeled Undo and disabled at creation; firing it undoes through the UndoManager and
 * then refreshes the manager's actions.
 */
package app.graph.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class UndoAction extends AbstractAction
{

	private final UndoManager undoManager;

	UndoAction( UndoManager undoManager )
	{
		super( "Undo" );
		this.undoManager = undoManager;
		setEnabled( false );
	}

	public void actionPerformed( ActionEvent e )
	{
		undoManager.undo();
		UndoManager.refreshActions( undoManager );
	}

}
