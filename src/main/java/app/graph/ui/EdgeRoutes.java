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
    /** The path curves out through the one bend and back along another line. */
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

    /**
     * The curve leaves from and passes through the first bend midway, its control points lying
     * beyond the bend on either side of the line to it, so it comes back to to along another line.
     */
    static byte routeLoop(LayoutGraph edge, GeneralPath path, Point2D from, Point2D to) {
        double dx = edge.getPoint(0).x - (from.getX() + to.getX()) / 2;
        double dy = edge.getPoint(0).y - (from.getY() + to.getY()) / 2;
        path.moveTo(from.getX(), from.getY());
        path.curveTo(from.getX() + 4 * dx / 3 - dy, from.getY() + 4 * dy / 3 + dx,
                to.getX() + 4 * dx / 3 + dy, to.getY() + 4 * dy / 3 - dx, to.getX(), to.getY());
        return LOOP;
    }
}
