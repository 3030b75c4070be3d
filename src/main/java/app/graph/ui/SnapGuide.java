package app.graph.ui;

import P.reflect.ChildIterator;
import P.reflect.Node2;
import app.graph.geom.RectDouble;
import graph.geom.PointDouble;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Line2D;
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
    private final Line2D.Double[] lines = {new Line2D.Double(), new Line2D.Double()};
    private final boolean[] shown = new boolean[2];

    private final Drawable decoration = new Drawable() {
        public void paint(Graphics2D g) {
            g.setColor(Color.RED);
            for (int i = 0; i < 2; i++) {
                if (shown[i]) {
                    g.draw(lines[i]);
                }
            }
        }

        public Rectangle getBounds() {
            Rectangle r = new Rectangle(0, 0, -1, -1);
            for (int i = 0; i < 2; i++) {
                if (shown[i]) {
                    r.add(lines[i].getBounds());
                }
            }
            return r;
        }
    };

    /** The guide lines, which the view shows while it is the guide's view. */
    Drawable getDecoration() {
        return decoration;
    }

    void add(GraphComponent view) {
        this.view = view;
        view.addDrawable(decoration);
    }

    /** Starts a move of the given nodes, whose box is at the given point now. */
    void add(PointDouble point, List nodes, List bends, Set ports, RectDouble bounds) {
        start = point;
        moving = nodes;
        box = bounds;
    }

    /** The point, moved by at most the tolerance on each axis so the box lines up with a node. */
    PointDouble snap(PointDouble p) {
        shown[0] = shown[1] = false;
        if (view == null || box == null) {
            return p;
        }
        double cx = box.getCenterX() + p.x - start.x;
        double cy = box.getCenterY() + p.y - start.y;
        double dx = 0, dy = 0;
        GraphView graph = view.getGraph();
        for (ChildIterator nodes = graph.nodes(); nodes.ok(); nodes.next()) {
            Node2 node = nodes.node();
            Component2 r = graph.nodeRealizerOf(node);
            if (moving.contains(node)) {
                continue;
            }
            if (!shown[0] && Math.abs(r.getCenterX() - cx) <= TOLERANCE) {
                dx = r.getCenterX() - cx;
                shown[0] = true;
                lines[0].setLine(r.getCenterX(), r.getCenterY(), r.getCenterX(), cy);
            }
            if (!shown[1] && Math.abs(r.getCenterY() - cy) <= TOLERANCE) {
                dy = r.getCenterY() - cy;
                shown[1] = true;
                lines[1].setLine(r.getCenterX(), r.getCenterY(), cx, r.getCenterY());
            }
        }
        if (shown[0]) {
            lines[0].y2 += dy;
        }
        if (shown[1]) {
            lines[1].x2 += dx;
        }
        return new PointDouble(p.x + dx, p.y + dy);
    }

    /** Ends the move and takes the guide lines off the view. */
    void clearDrop() {
        shown[0] = shown[1] = false;
        if (view != null) {
            view.removeDrawable(decoration);
        }
        view = null;
        box = null;
    }
}
