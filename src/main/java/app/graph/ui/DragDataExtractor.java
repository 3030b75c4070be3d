/*
 * Turns drag-and-drop events into application data: the drag-over and drop paths each fetch a
 * Transferable and hand it to the subclass's convert. For drag-over events the Transferable comes
 * from a Method looked up once when the class loads. A failed lookup or a failed call gives null,
 * and convert then receives that null.
 */
package app.graph.ui;

import java.awt.datatransfer.Transferable;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.lang.reflect.Method;

abstract class DragDataExtractor implements DataConverter {
    /**
     * Resolved once during class initialization; it stays null if the lookup threw.
     */
    static final Method transferableGetter = lookupTransferableMethod();

    public Object extractDragData(final DropTargetDragEvent dtde) {
        return this.convert(this.reflectTransferable(dtde));
    }

    public Object extractDropData(final DropTargetDropEvent dtde) {
        // Drop events call getTransferable directly, with no reflection.
        return this.convert(dtde.getTransferable());
    }

    protected abstract Object convert(final Transferable transferable);

    Transferable reflectTransferable(final DropTargetDragEvent dtde) {
        if (DragDataExtractor.transferableGetter != null) {
            try {
                return (Transferable)DragDataExtractor.transferableGetter.invoke(dtde, new Object[0]);
            }
            catch (Throwable t) {
                // Any failure in the reflective call, including an exception thrown by the event
                // itself, becomes a null Transferable instead of propagating.
                return null;
            }
        }
        return null;
    }

    // Looked up reflectively; yields null where the method is not available.
    private static Method lookupTransferableMethod() {
        try {
            final Class clazz = DropTargetDragEvent.class;
            return clazz.getMethod("getTransferable", (Class<?>[])new Class[0]);
        }
        catch (Throwable t) {
            return null;
        }
    }
}
