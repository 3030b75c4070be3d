package app.graph.ui;

import P.reflect.ChildIterator;
import P.reflect.Node2;
import app.graph.geom.RectDouble;
import graph.geom.PointDouble;

import java.util.Collection;
import java.util.List;
import java.util.Set;

/**
 * Snaps a dragged box so that its center lines up with the center of a node of the view, and shows
 * the line it snapped to.
 */
class SnapGuide {
    static final double TOLERANCE = 10;

    private GraphComponent view;
    private PointDouble start;
    private RectDouble box;
    private Collection moving;
    /** The vertical and the horizontal guide line that the view shows now, or null. */
    private final GuideLinePainter[] guides = new GuideLinePainter[2];

    /** The first guide line the view shows now, or null. */
    Drawable getDecoration() {
        return guides[0] != null ? guides[0] : guides[1];
    }

    void add(GraphComponent view) {
        this.view = view;
    }

    /** Starts a move of the given nodes, whose box is at the given point now. */
    void add(PointDouble point, List nodes, List bends, Set ports, RectDouble bounds) {
        start = point;
        moving = nodes;
        box = bounds;
    }

    /** The point, moved by at most the tolerance on each axis so the box lines up with a node. */
    PointDouble snap(PointDouble p) {
        hideGuides();
        if (view == null || box == null) {
            return p;
        }
        double cx = box.getCenterX() + p.x - start.x;
        double cy = box.getCenterY() + p.y - start.y;
        Component2 column = null, row = null;
        GraphView graph = view.getGraph();
        for (ChildIterator nodes = graph.nodes(); nodes.ok(); nodes.next()) {
            Node2 node = nodes.node();
            Component2 r = graph.nodeRealizerOf(node);
            if (moving.contains(node)) {
                continue;
            }
            if (column == null && Math.abs(r.getCenterX() - cx) <= TOLERANCE) {
                column = r;
            }
            if (row == null && Math.abs(r.getCenterY() - cy) <= TOLERANCE) {
                row = r;
            }
        }
        double x = column == null ? cx : column.getCenterX();
        double y = row == null ? cy : row.getCenterY();
        if (column != null) {
            showGuide(0, x, column.getCenterY(), y);
        }
        if (row != null) {
            showGuide(1, row.getCenterX(), y, x);
        }
        return new PointDouble(p.x + x - cx, p.y + y - cy);
    }

    /** Shows a guide line from the center (x, y) of a node to end, vertical for 0, horizontal for 1. */
    private void showGuide(int i, double x, double y, double end) {
        double from = i == 0 ? y : x;
        guides[i] = new GuideLinePainter((byte) (1 - i), new PointDouble(x, y), Math.min(from, end),
                Math.max(from, end));
        view.addDrawable(guides[i]);
    }

    private void hideGuides() {
        for (int i = 0; i < 2; i++) {
            if (guides[i] != null) {
                view.removeDrawable(guides[i]);
                guides[i] = null;
            }
        }
    }

    /** Ends the move and takes the guide lines off the view. */
    void clearDrop() {
        hideGuides();
        view = null;
        box = null;
    }
}
