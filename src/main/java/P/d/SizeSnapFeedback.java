package P.d;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

import P.reflect.Node2;
import app.graph.ui.Drawable;
import app.graph.ui.GraphComponent;
import app.graph.ui.GraphView;

/**
 * Shows size snapping in a view: a bar along the width (or height) of each node that the snapped
 * node matches, in one colour.
 */
public class SizeSnapFeedback {
    /** How far the bar stands off the node, and its thickness. */
    static final double GAP = 8;
    static final double BAR = 6;

    private final GraphComponent view;
    private final Color color;

    public SizeSnapFeedback(GraphComponent view, Color color) {
        this.view = view;
        this.color = color;
    }

    GraphComponent getView() {
        return view;
    }

    Color getColor() {
        return color;
    }

    /** Shows the winning entry for the node in the view; remove the returned drawable to hide it. */
    Drawable show(SnapEntry entry, boolean horizontalSnap, Node2 node) {
        Drawable painter = new EntryPainter(this, entry, horizontalSnap, node);
        view.addDrawable(painter);
        return painter;
    }

    /** Paints the bar of the node: a line with a tick at each end. */
    static void paintBar(SizeSnapFeedback owner, Graphics2D gfx, GraphView graph, Node2 node, boolean horizontalSnap) {
        Rectangle2D r = barBox(owner, graph, node, horizontalSnap);
        if (horizontalSnap) {
            double y = r.getCenterY();
            gfx.draw(new Line2D.Double(r.getX(), y, r.getMaxX(), y));
            gfx.draw(new Line2D.Double(r.getX(), r.getY(), r.getX(), r.getMaxY()));
            gfx.draw(new Line2D.Double(r.getMaxX(), r.getY(), r.getMaxX(), r.getMaxY()));
        } else {
            double x = r.getCenterX();
            gfx.draw(new Line2D.Double(x, r.getY(), x, r.getMaxY()));
            gfx.draw(new Line2D.Double(r.getX(), r.getY(), r.getMaxX(), r.getY()));
            gfx.draw(new Line2D.Double(r.getX(), r.getMaxY(), r.getMaxX(), r.getMaxY()));
        }
    }

    /** The box of the bar: above the node for a width, left of it for a height. */
    static Rectangle2D barBox(SizeSnapFeedback owner, GraphView graph, Node2 node, boolean horizontalSnap) {
        Rectangle2D n = graph.nodeRealizerOf(node).getBoundingBox();
        return horizontalSnap
                ? new Rectangle2D.Double(n.getX(), n.getY() - GAP - BAR, n.getWidth(), BAR)
                : new Rectangle2D.Double(n.getX() - GAP - BAR, n.getY(), BAR, n.getHeight());
    }
}
