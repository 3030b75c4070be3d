package app.graph.ui;

import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;

/**
 * The routes a path calculator appends to an edge's path, from the source to the target point
 * through the edge's bends.
 */
final class EdgeRoutes {
    /** The path runs straight from point to point. */
    static final byte DEFAULT = 0;
    /** The path curves out to the one bend and back. */
    static final byte LOOP = 1;

    private EdgeRoutes() {
    }

    static byte routeDefault(LayoutGraph edge, GeneralPath path, Point2D from, Point2D to) {
        path.moveTo(from.getX(), from.getY());
        for (int i = 0; i < edge.pointCount(); i++) {
            path.lineTo(edge.getPoint(i).x, edge.getPoint(i).y);
        }
        path.lineTo(to.getX(), to.getY());
        return DEFAULT;
    }

    /** The curve passes through the first bend midway, its control point lying beyond it. */
    static byte routeLoop(LayoutGraph edge, GeneralPath path, Point2D from, Point2D to) {
        double bx = edge.getPoint(0).x;
        double by = edge.getPoint(0).y;
        path.moveTo(from.getX(), from.getY());
        path.quadTo(2 * bx - (from.getX() + to.getX()) / 2, 2 * by - (from.getY() + to.getY()) / 2,
                to.getX(), to.getY());
        return LOOP;
    }
}
