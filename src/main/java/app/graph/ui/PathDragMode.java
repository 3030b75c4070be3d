/*
 * Lets the user drag a point along an edge path. A press stores the mouse position and the point's
 * location at that moment. Each drag builds an EdgeLayoutState from this mode and the event,
 * relocates the point, and keeps the anchor and path position it returns. The static accessors
 * give that state its inputs, and the next drag starts from the updated fields.
 */
package app.graph.ui;

import app.graph.geom.PathPosition;
import app.graph.geom.PointDouble;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Drags a point along an edge path: a press records the start, each drag moves the point by the
 * mouse offset since then and lets the handler anchor it anew.
 */
public class PathDragMode extends MouseAdapter {
    private final PathHandler handler;
    private final PathAnchor pathRealizer;
    private final EdgePath edgeLayout;
    private PathAnchor anchor;
    private PathPosition pathPoint;
    private PointDouble startPoint;
    private double lastX;
    private double lastY;

    public PathDragMode(PathHandler handler, PathAnchor pathRealizer, EdgePath edgeLayout,
            PathAnchor anchor, PathPosition pathPoint) {
        this.handler = handler;
        this.pathRealizer = pathRealizer;
        this.edgeLayout = edgeLayout;
        this.anchor = anchor;
        this.pathPoint = pathPoint;
        // The start is also set here, so a drag that arrives before any press still has a start
        // point; lastX and lastY stay 0 in that case.
        startPoint = pathPoint.getLocation();
    }

    public void mousePressed(MouseEvent e) {
        lastX = e.getX();
        lastY = e.getY();
        // The start is read again on each press, because earlier drags may have moved the point
        // away from where it was at construction.
        startPoint = pathPoint.getLocation();
    }

    public void mouseDragged(MouseEvent e) {
        EdgeLayoutState state = new EdgeLayoutState(this, e);
        state.relocate();
        anchor = state.anchor;
        pathPoint = state.pathPoint;
    }

    static double getLastX(PathDragMode mode) {
        return mode.lastX;
    }

    static double getLastY(PathDragMode mode) {
        return mode.lastY;
    }

    static PointDouble getStartPoint(PathDragMode mode) {
        return mode.startPoint;
    }

    static PathHandler getHandler(PathDragMode mode) {
        return mode.handler;
    }

    static PathAnchor getAnchor(PathDragMode mode) {
        return mode.anchor;
    }

    static PathAnchor getPathRealizer(PathDragMode mode) {
        return mode.pathRealizer;
    }

    static EdgePath getEdgeLayout(PathDragMode mode) {
        return mode.edgeLayout;
    }

    static PathPosition getPathPoint(PathDragMode mode) {
        return mode.pathPoint;
    }
}
