package app.graph.ui;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Line2D;
import java.util.ArrayList;
import java.util.List;

/**
 * Paints a set of lines by handing each to a LineDrawer.
 */
class LinePainter implements Drawable {
    private final List<Line2D> lines = new ArrayList<>();

    void addLine(double x1, double y1, double x2, double y2) {
        lines.add(new Line2D.Double(x1, y1, x2, y2));
    }

    void handleLines(LineHandler handler) {
        for (Line2D line : lines) {
            handler.handleLine(line);
        }
    }

    public void paint(Graphics2D g) {
        handleLines(new LineDrawer(this, g));
    }

    /** The union of the lines' bounds; empty (negative size) without lines. */
    public Rectangle getBounds() {
        Rectangle r = new Rectangle(0, 0, -1, -1);
        handleLines(line -> app.graph.geom.RectangleOps.union(r, line.getBounds(), r));
        return r;
    }
}
