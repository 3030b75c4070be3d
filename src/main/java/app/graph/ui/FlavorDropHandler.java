/*
 * Handles drag and drop for an EditorView's own data flavor. Drags are never rejected outright,
 * and a drag or drop is accepted only when the event carries the view's flavor. The data of an
 * accepted event is read from its Transferable by the view.
 */
package app.graph.ui;

import java.awt.datatransfer.Transferable;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;

final class FlavorDropHandler extends DragDataExtractor
{

	private final EditorView editorView;

	private FlavorDropHandler( EditorView editorView )
	{
		this.editorView = editorView;
	}

	public boolean rejectDrag( DropTargetDragEvent dropTargetDragEvent )
	{
		return false;
	}

	public boolean canAcceptDrag( DropTargetDragEvent dropTargetDragEvent )
	{
		return EditorView.supportsDrag( dropTargetDragEvent, EditorView.getFlavor() );
	}

	public boolean acceptDrop( DropTargetDropEvent dropTargetDropEvent )
	{
		return EditorView.supportsDrop( dropTargetDropEvent, EditorView.getFlavor() );
	}

	protected Object convert( Transferable transferable )
	{
		return editorView.readTransferable( transferable );
	}

	/**
	 * The AccessMarker argument is unused; it only makes this package-level constructor distinct
	 * from the private one.
	 */
	FlavorDropHandler( EditorView editorView, AccessMarker marker )
	{
		this( editorView );
	}

}
