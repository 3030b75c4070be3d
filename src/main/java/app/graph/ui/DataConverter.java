package app.graph.ui;

import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;

/**
 * Decides whether a drag over a view or a drop into it is taken, and reads the dragged realizer.
 */
interface DataConverter {
    boolean rejectDrag(DropTargetDragEvent event);

    boolean canAcceptDrag(DropTargetDragEvent event);

    boolean acceptDrop(DropTargetDropEvent event);

    Object extractDragData(DropTargetDragEvent event);

    Object extractDropData(DropTargetDropEvent event);
}
