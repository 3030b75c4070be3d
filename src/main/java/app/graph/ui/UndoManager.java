package app.graph.ui;

import javax.swing.Action;
import javax.swing.undo.UndoableEdit;

/**
 * The undo history of a view, with the Undo action that follows it.
 */
public class UndoManager extends javax.swing.undo.UndoManager {
    private final UndoAction undoAction = new UndoAction(this);

    public Action getUndoAction() {
        return undoAction;
    }

    public synchronized boolean addEdit(UndoableEdit edit) {
        boolean added = super.addEdit(edit);
        refreshActions(this);
        return added;
    }

    /** Enables the actions as far as the manager can undo. */
    static void refreshActions(UndoManager manager) {
        manager.undoAction.setEnabled(manager.canUndo());
    }
}
