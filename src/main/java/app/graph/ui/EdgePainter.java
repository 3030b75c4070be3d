package app.graph.ui;

import app.graph.geom.PointDouble;

import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.util.List;

/**
 * The painter of an edge realizer: it cuts the path at the borders of the end nodes, so the arrows
 * show, and paints it in the color and stroke that the realizer set on the graphics.
 */
public abstract class EdgePainter {

    /** Paints the path of layout, flattened; in motion the painter may leave out what is costly. */
    public void paint(LayoutGraph layout, Graphics2D g, boolean inMotion) {
        List<PointDouble> points = LayoutGraph.flatten(layout.getPath(), 0.1);
        if (points.size() < 2) {
            return;
        }
        GraphView graph = layout.getGraphView();
        Rectangle2D source = graph.nodeRealizerOf(layout.getEdge().getSourceNode()).getBoundingBox();
        Rectangle2D target = graph.nodeRealizerOf(layout.getEdge().getTargetNode()).getBoundingBox();
        // a curved path runs through several of its flattened points inside its end nodes
        while (points.size() > 2 && source.contains(points.get(1).x, points.get(1).y)) {
            points.remove(0);
        }
        while (points.size() > 2
                && target.contains(points.get(points.size() - 2).x, points.get(points.size() - 2).y)) {
            points.remove(points.size() - 1);
        }
        int last = points.size() - 1;
        points.set(0, clip(source, points.get(0), points.get(1)));
        points.set(last, clip(target, points.get(last), points.get(last - 1)));
        GeneralPath path = new GeneralPath();
        path.moveTo(points.get(0).x, points.get(0).y);
        for (int i = 1; i <= last; i++) {
            path.lineTo(points.get(i).x, points.get(i).y);
        }
        NodeList ends = new NodeList(layout.getEdge().getSourceNode());
        ends.add(layout.getEdge().getTargetNode());
        paintFrame(layout, ends, path, g, inMotion);
    }

    /**
     * The point where the segment from inside to outside leaves the box, or inside itself when
     * outside lies in the box too.
     */
    static PointDouble clip(Rectangle2D box, PointDouble inside, PointDouble outside) {
        if (!box.contains(inside.x, inside.y) || box.contains(outside.x, outside.y)) {
            return inside;
        }
        double in = 0;
        double out = 1;
        for (int i = 0; i < 30; i++) {
            double t = (in + out) / 2;
            if (box.contains(inside.x + t * (outside.x - inside.x), inside.y + t * (outside.y - inside.y))) {
                in = t;
            } else {
                out = t;
            }
        }
        return new PointDouble(inside.x + out * (outside.x - inside.x), inside.y + out * (outside.y - inside.y));
    }

    /** Paints the path between the end nodes ends with its arrows. */
    protected abstract void paintFrame(LayoutGraph layout, NodeList ends, GeneralPath path, Graphics2D g,
                                       boolean inMotion);

    /** The outer pass is left out in motion. */
    protected boolean hasOuterFrame(LayoutGraph layout, Graphics2D g, boolean inMotion) {
        return !inMotion;
    }

    protected boolean hasInnerFrame(LayoutGraph layout, Graphics2D g, boolean inMotion) {
        return true;
    }
}
