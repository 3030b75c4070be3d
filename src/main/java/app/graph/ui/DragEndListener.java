/*
 * Clears the editor's drag state when a drag of one particular component ends.
 */
package app.graph.ui;

import java.awt.dnd.DragSourceAdapter;
import java.awt.dnd.DragSourceDropEvent;

class DragEndListener extends DragSourceAdapter {
    private final Component2 nr;
    private final EditorView editorView;

    DragEndListener(final EditorView editorView, final Component2 nr) {
        this.editorView = editorView;
        this.nr = nr;
    }

    public void dragDropEnd(final DragSourceDropEvent event) {
        // Only resets when the editor still reports this listener's component as dragged, so a
        // later drag of another component is left alone.
        if(EditorView.getDragged(editorView) == nr) {
            EditorView.setDragged(editorView, null);
            EditorView.setDragRealizer(editorView, null);
        }
    }
}
