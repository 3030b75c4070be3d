package ui.tree;

import java.util.List;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;

/**
 * A queued tree event with its kind: 0 removed, 1 inserted, 2 changed.
 */
class PendingEvent {
    final TreeModelEvent event;
    private final byte kind;

    PendingEvent(TreeModelEvent event, byte kind) {
        this.event = event;
        this.kind = kind;
    }

    /** Hands the event to each listener, over a copy of the list. */
    void dispatch(List<TreeModelListener> listeners) {
        for (TreeModelListener listener : listeners.toArray(new TreeModelListener[0])) {
            if (kind == 0) {
                listener.treeNodesRemoved(event);
            } else if (kind == 1) {
                listener.treeNodesInserted(event);
            } else {
                listener.treeNodesChanged(event);
            }
        }
    }
}
