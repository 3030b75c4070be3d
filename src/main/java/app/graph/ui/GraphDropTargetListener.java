/*
 * Handles drag and drop onto a graph component. On enter it records the pointer in world
 * coordinates and, when node or edge drop is enabled, puts a temporary copy of the dragged node
 * into the feedback graph and stores that node's center as the anchor. dragOver moves that ghost
 * and the drag helper, endDrag tears all feedback down, and drop places the realizer at the anchor
 * shifted by how far the pointer moved since enter. The editor's drop handler decides on enter,
 * over, action change and drop whether the drag is accepted.
 */
package app.graph.ui;

import java.awt.Point;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Collections;

class GraphDropTargetListener implements DropTargetListener {
    /**
     * Holds the center of the temporary node when the drag entered, or the entry point itself when
     * neither node nor edge drop is enabled.
     */
    private Point2D.Double anchorPoint;
    private Component2 hoverRealizer;
    private boolean moved;
    private final GraphComponent view;
    private final EditorView editorView;
    private final DragHelper dragHelper;
    private Drawable dragMode;

    /**
     * The world position of the pointer on entry; anchorPoint minus this is the offset kept
     * between pointer and ghost.
     */
    private Point2D.Double dragPoint;

    private DropFeedback dropFeedback;
    private BoundsTracker autoScroller;

    public GraphDropTargetListener(final EditorView editorView, final GraphComponent view) {
        this.editorView = editorView;
        this.view = view;
        this.dragPoint = new Point2D.Double();
        this.autoScroller = new BoundsTracker(view);
        this.dropFeedback = new DropFeedback(this);
        this.dragHelper = editorView.createDragHelper();
        this.dragMode = dragHelper.getMode();

        // add drop feedback to local view
        autoScroller.addHotSpot(dropFeedback);
        autoScroller.addOverlay(dragMode);
        autoScroller.removeOverlay(EditorView.overview(editorView).getDecoration());
        this.anchorPoint = new Point2D.Double();
    }

    public void dragEnter(final DropTargetDragEvent event) {
        moved = false;
        final Component2 originRealizer = (Component2)EditorView.dropHandler(editorView).extractDragData(event);

        if(originRealizer != null) {
            // rejectDrag only marks the event, so the setup below still runs.
            rejectUnlessAccepted(event);

            final Point dragLocation = event.getLocation();

            dragPoint.x = view.toWorldX(dragLocation.x);
            dragPoint.y = view.toWorldY(dragLocation.y);

            // add temporary node and find its realizer in this view
            if(editorView.nodeDropEnabled || editorView.edgeDropEnabled) {
                final GraphView pd = dropFeedback.graphView;
                // Clears any pending edit left in the feedback graph before adding a new temporary
                // node.
                pd.clearPendingEdit();

                final Component2 copy = originRealizer.createCopy();
                copy.setLocation(dragPoint.x,dragPoint.y);

                final P.reflect.Node2 n = pd.createNode(copy);
                // hoverRealizer is taken from the feedback graph for the new node; dragOver moves
                // it and endDrag drops the reference.
                hoverRealizer = pd.nodeRealizerOf(n);
                anchorPoint.x = hoverRealizer.getCenterX();
                anchorPoint.y = hoverRealizer.getCenterY();
            } else {
                anchorPoint.x = dragPoint.x;
                anchorPoint.y = dragPoint.y;
            }

            if(editorView.nodeDropEnabled) {
                view.addDrawable(dropFeedback);
            }

            if(editorView.isDragDropEnabled()) {
                // moved decides, in dragOver, whether the drag helper follows the raw pointer
                // (true) or the snapped location (false).
                moved = EditorView.isSelectable(view);

                // create drag ghost
                if(isDropAllowed()) {
                    dragHelper.startDrag(view, dragPoint.x, dragPoint.y, dragMode);
                    // move to top
                    view.removeDrawable(dragMode);
                    view.addDrawable(dragMode);
                }
            }

            if(editorView.edgeDropEnabled) {
                // create edge ghost
                final ArrayList l = new ArrayList(1);
                // Relies on hoverRealizer having been set above, which holds because
                // edgeDropEnabled also enters the temporary-node branch.
                l.add(hoverRealizer.getNode());
                EditorView.overview(editorView).add(view);
                EditorView.overview(editorView).add(
                        new graph.geom.PointDouble(dragPoint.x,dragPoint.y),
                        l,
                        Collections.EMPTY_LIST,
                        Collections.EMPTY_SET,
                        graph.util.BoundsConverter.convert(new Rectangle2D.Double(
                                hoverRealizer.getX(), hoverRealizer.getY(),
                                hoverRealizer.getWidth(), hoverRealizer.getHeight()
                        ))
                );
                autoScroller.repaint();
            }
        }
    }

    private void rejectUnlessAccepted(final DropTargetDragEvent event) {
        if (EditorView.dropHandler(editorView).rejectDrag(event)
                || !EditorView.dropHandler(editorView).canAcceptDrag(event)) {
            event.rejectDrag();
        }
    }

    public void drop(final DropTargetDropEvent event) {
        final Point dropLocation = event.getLocation();
        final double x = view.toWorldX(dropLocation.x),
                y = view.toWorldY(dropLocation.y);
        // The location is computed before endDrag clears the overview's drop ghost.
        final graph.geom.PointDouble location = editorView.edgeDropEnabled ?
                EditorView.overview(editorView).snap(new graph.geom.PointDouble(x, y)) : new graph.geom.PointDouble(x,y);
        // Feedback is removed whether or not the drop is then accepted.
        endDrag();
        if(!EditorView.dropHandler(editorView).acceptDrop(event)) {
            event.rejectDrop();
            return;
        }
        try {
            event.acceptDrop(event.getDropAction());

            final Component2 realizer = (Component2) EditorView.dropHandler(editorView).extractDropData(event);
            if(realizer != null) {
                final double targetX, targetY;
                if(editorView.nodeDropEnabled || editorView.edgeDropEnabled) {
                    // Keeps the pointer-to-anchor offset: anchor (110,60), entry point (100,50)
                    // and drop at (130,80) give target (140,90).
                    targetX = anchorPoint.x + location.x - dragPoint.x;
                    targetY = anchorPoint.y + location.y - dragPoint.y;
                } else {
                    targetX = x;
                    targetY = y;
                }
                // Completes with success only when moveOrCreate returns true; every other path,
                // including a null drop payload, reports failure.
                if(editorView.moveOrCreate(view, realizer, targetX, targetY)) {
                    event.dropComplete(true);
                    editorView.finishDrop(view);
                    return;
                }
            }
            event.dropComplete(false);
        } catch(final RuntimeException e) {
            // Reports failure before rethrowing so the drag source still gets a completion.
            event.dropComplete(false);
            throw e;
        }
    }

    private void endDrag() {
        view.removeDrawable(dragMode);
        view.removeDrawable(dropFeedback);
        view.getGraph().updateLabels();
        dropFeedback.graphView.clearPendingEdit();
        // Clearing hoverRealizer stops dragOver from moving a ghost until the next dragEnter sets
        // one.
        hoverRealizer = null;
        if(editorView.edgeDropEnabled) {
            // remove ghost
            EditorView.overview(editorView).clearDrop();
            autoScroller.repaint();
        }
    }

    public void dropActionChanged(final DropTargetDragEvent event) {
        rejectUnlessAccepted(event);
    }

    public void dragExit(final DropTargetEvent event) {
        endDrag();
    }

    public void dragOver(final DropTargetDragEvent event) {
        final Component2 originRealizer = hoverRealizer;
        // The ghost is only moved for node drops that built a temporary node.
        final boolean sampledrop = editorView.nodeDropEnabled && originRealizer != null;
        final boolean dropAllowed = isDropAllowed();

        if(sampledrop || dropAllowed) {
            final Point dropLocation = event.getLocation();
            double x = view.toWorldX(dropLocation.x),
                    y = view.toWorldY(dropLocation.y);

            if(sampledrop) {
                final graph.geom.PointDouble location = editorView.edgeDropEnabled ?
                        EditorView.overview(editorView).snap(new graph.geom.PointDouble(x, y)) :
                        new graph.geom.PointDouble(x,y);

                // the drag ghost follows the snapped location unless moved is set
                if (!moved) {
                    x = location.x;
                    y = location.y;
                }
                // update ghost location
                originRealizer.setCenter(
                        anchorPoint.x + location.x - dragPoint.x, anchorPoint.y + location.y - dragPoint.y);
            }

            if(dropAllowed) {
                // Restarted on each move at x and y, which are snapped unless moved is set.
                dragHelper.startDrag(view, x, y, dragMode);
            }
            autoScroller.repaint();
        }
        // Acceptance is rechecked on every move, even when nothing was updated.
        rejectUnlessAccepted(event);
    }

    private boolean isDropAllowed() {
        // A drop counts as allowed only while the drag helper reports that it is dragging.
        return dragHelper.isDragging();
    }

}
