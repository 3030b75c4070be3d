package app.graph.ui;

import java.awt.dnd.DragSourceAdapter;
import java.awt.dnd.DragSourceDropEvent;

/**
 * Resets the drag state of the editor view when a drag operation ends.
 */
class DropEndListener extends DragSourceAdapter
{
    private final EditorView editorView;
    DropEndListener(EditorView editorView)
    {
        this.editorView = editorView;
    }

    public void dragDropEnd(DragSourceDropEvent dragSourceDropEvent)
    {
        // dragDropEnd fires after both successful and failed drops, so the drag item is always
        // cleared.
        EditorView.setDragItem(editorView, null);
    }
}
