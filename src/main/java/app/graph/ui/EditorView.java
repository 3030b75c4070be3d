package app.graph.ui;

import P.d.NodeDragItem;
import P.reflect.Node2;

import java.awt.Component;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragSource;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;

/**
 * The drag and drop support of a view: node realizers dragged from a source component are shown
 * over the view while the drag is there and become nodes of its graph where they are dropped.
 */
public class EditorView {
    private static final DataFlavor FLAVOR =
            new DataFlavor(DataFlavor.javaJVMLocalObjectMimeType + ";class=" + NodeDragItem.class.getName(), null);

    /** Whether a drag over the view shows a hover node that a drop puts there. */
    public boolean nodeDropEnabled = true;
    /** Whether the hover node snaps into line with the nodes of the view. */
    public boolean edgeDropEnabled;
    private boolean dragDropEnabled = true;

    private final DataConverter dropHandler = new FlavorDropHandler(this, null);
    private final SnapGuide overview = new SnapGuide();
    Component2 dragged;
    Component2 dragRealizer;
    private NodeDragItem dragItem;
    private Node2 dropped;

    /** Makes the view a drop target for the realizers this editor drags. */
    public EditorView(GraphComponent view) {
        new FilteredDropTarget(view.getCanvas(), new GraphDropTargetListener(this, view));
        DragSource.getDefaultDragSource().addDragSourceListener(new DropEndListener(this));
    }

    /** The one flavor in which a dragged realizer is handed over. */
    public static DataFlavor getFlavor() {
        return FLAVOR;
    }

    /** Lets the source component start a drag of the given realizer. */
    public void addDragSource(Component source, Component2 realizer) {
        DragSource.getDefaultDragSource().createDefaultDragGestureRecognizer(source, DnDConstants.ACTION_COPY, e -> {
            dragged = realizer;
            dragRealizer = realizer.createCopy();
            dragItem = new NodeDragItem(realizer);
            e.startDrag(null, dragItem.toTransferable(), new DragEndListener(this, realizer));
        });
    }

    /** Whether the dragged realizer is shown as a ghost over the view. */
    public boolean isDragDropEnabled() {
        return dragDropEnabled;
    }

    public void setDragDropEnabled(boolean dragDropEnabled) {
        this.dragDropEnabled = dragDropEnabled;
    }

    DragHelper createDragHelper() {
        return new DragHelper(this);
    }

    /** The realizer handed over, or the one dragged now where the transferable is not at hand. */
    Object readTransferable(Transferable transferable) {
        if (transferable != null) {
            try {
                return ((NodeDragItem) transferable.getTransferData(FLAVOR)).getRealizer();
            } catch (Exception e) {
                // not readable before the drop: the drag is this editor's own
            }
        }
        return dragged;
    }

    /** Moves the realizer's node when it is in the view's graph, else adds a copy as a new node. */
    boolean moveOrCreate(GraphComponent view, Component2 realizer, double x, double y) {
        GraphView graph = view.getGraph();
        if (realizer.getGraphView() == graph) {
            realizer.setCenter(x, y);
            dropped = realizer.getNode();
        } else {
            Component2 copy = realizer.createCopy();
            copy.setCenter(x, y);
            dropped = graph.createNode(copy);
        }
        return true;
    }

    /** Selects the dropped node alone and repaints the view. */
    void finishDrop(GraphComponent view) {
        view.getGraph().unselectAll();
        view.getGraph().setSelected(dropped, true);
        view.updateView();
    }

    static DataConverter dropHandler(EditorView editorView) {
        return editorView.dropHandler;
    }

    static SnapGuide overview(EditorView editorView) {
        return editorView.overview;
    }

    static boolean supportsDrag(DropTargetDragEvent event, DataFlavor flavor) {
        return event.isDataFlavorSupported(flavor);
    }

    static boolean supportsDrop(DropTargetDropEvent event, DataFlavor flavor) {
        return event.isDataFlavorSupported(flavor);
    }

    static boolean isSelectable(GraphComponent view) {
        return view.isEnabled();
    }

    static Component2 getDragged(EditorView editorView) {
        return editorView.dragged;
    }

    static void setDragged(EditorView editorView, Component2 realizer) {
        editorView.dragged = realizer;
    }

    static void setDragRealizer(EditorView editorView, Component2 realizer) {
        editorView.dragRealizer = realizer;
    }

    static void setDragItem(EditorView editorView, NodeDragItem item) {
        editorView.dragItem = item;
    }
}
