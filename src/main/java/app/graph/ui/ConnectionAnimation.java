/*
 * Snapshots, when built, every node's frame, every edge's end points and bends, the label model
 * parameters and the view's zoom and center; apply(t) then blends those start values toward a
 * target GraphLayout. setProgress applies intermediate steps only while the animation is visible
 * but applies any progress of 1 or more regardless, and dispose applies 1 if the last applied
 * progress was below it. The covered area drives fitting the view; without fitting, the view
 * center follows the model node's movement. The flags are set after construction and read on every
 * apply.
 */
package app.graph.ui;

import P.reflect.Edge;
import P.reflect.EdgeIterator;
import P.reflect.Node2;
import app.graph.geom.PointDouble;
import app.graph.layout.EdgeLabelLayout;
import app.graph.layout.EdgeLayout;
import app.graph.layout.GraphLayout;
import app.graph.layout.NodeLabelLayout;
import app.graph.layout.NodeLayout;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Moves the nodes, bends, edge ends and labels of a view's graph from where they stood when it was
 * made to where a GraphLayout puts them, by a progress from 0 to 1. A hidden animation shows only
 * its end. It may fit the view to the area the animation covers, smoothly or at once, or else keep
 * its model node where the view shows it.
 */
class ConnectionAnimation {
    final GraphComponent graphComponent;
    final GraphView graphView;
    private final GraphLayout layout;
    /**
     * Start frame per node as x, y, width and height.
     */
    private final Map<Object, double[]> nodes = new HashMap<>();
    /**
     * Start path per edge: source point, target point, then the bends in order; moveEdge reads
     * bends from index 2.
     */
    private final Map<Object, List<PointDouble>> paths = new HashMap<>();
    /**
     * Start label model parameters per node or edge, in label order.
     */
    private final Map<Object, Object[]> labels = new HashMap<>();
    private final double startZoom;
    private final Point2D startCenter;
    private final Rectangle2D covered;

    boolean visible;
    Node2 model;
    boolean fitToView;
    boolean smooth;
    /**
     * Last applied t; dispose uses it to tell whether the end state was reached.
     */
    private double progress;

    ConnectionAnimation(GraphComponent graphComponent, GraphLayout layout, ConnectionAnimator animator) {
        this.graphComponent = graphComponent;
        this.graphView = graphComponent.getGraph();
        this.layout = layout;
        startZoom = graphComponent.getZoom();
        startCenter = graphComponent.getCenter();
        for (Node2 node : nodesOf()) {
            NodeLayout r = graphView.asNodeItem(node);
            nodes.put(node, new double[] {r.getX(), r.getY(), r.getWidth(), r.getHeight()});
            labels.put(node, parameters(graphView.getNodeLabels(node)));
        }
        for (EdgeIterator edges = graphView.edges(); edges.ok(); edges.next()) {
            Edge edge = edges.edge();
            EdgeLayout path = graphView.asEdgeItem(edge);
            List<PointDouble> points = new ArrayList<>();
            points.add(path.getSourcePoint());
            points.add(path.getTargetPoint());
            for (int i = 0; i < path.pointCount(); i++) {
                points.add(path.getPoint(i));
            }
            paths.put(edge, points);
            labels.put(edge, parameters(graphView.getEdgeLabels(edge)));
        }
        // A rectangle of negative size counts as empty for Component2.union; the current graph
        // bounds are then joined so the start state lies inside the area too.
        covered = animator.computeBounds(graphView, layout, new Rectangle2D.Double(0, 0, -1, -1));
        Component2.union(covered, graphView.getBoundingBox());
    }

    private List<Node2> nodesOf() {
        List<Node2> list = new ArrayList<>();
        for (P.reflect.ChildIterator c = graphView.nodes(); c.ok(); c.next()) {
            list.add(c.node());
        }
        return list;
    }

    /**
     * An element that is not a NodeLabelLayout is cast to EdgeLabelLayout.
     */
    private static Object[] parameters(Object[] labelLayouts) {
        Object[] result = new Object[labelLayouts.length];
        for (int i = 0; i < result.length; i++) {
            result[i] = labelLayouts[i] instanceof NodeLabelLayout
                    ? ((NodeLabelLayout) labelLayouts[i]).getModelParameter()
                    : ((EdgeLabelLayout) labelLayouts[i]).getModelParameter();
        }
        return result;
    }

    void setVisible(boolean visible) {
        this.visible = visible;
    }

    void setModel(Node2 model) {
        this.model = model;
    }

    void setFitToView(boolean fitToView) {
        this.fitToView = fitToView;
    }

    void setSmooth(boolean smooth) {
        this.smooth = smooth;
    }

    /** Back to the start. */
    void restart() {
        apply(0);
    }

    void setProgress(double progress) {
        if (visible || progress >= 1) {
            apply(progress);
        }
    }

    /** Leaves the graph where the layout puts it. */
    void dispose() {
        if (progress < 1) {
            apply(1);
        }
    }

    private static double mix(double a, double b, double t) {
        return a + (b - a) * t;
    }

    private static PointDouble mix(PointDouble a, PointDouble b, double t) {
        // At t of 1 or more the target point itself is returned rather than a new one.
        return t >= 1 ? b : new PointDouble(mix(a.x, b.x, t), mix(a.y, b.y, t));
    }

    /**
     * Parameters that are not both points cannot be blended, so the start value holds until t
     * reaches 1 and then switches to the target; two string parameters stay at the start at t =
     * 0.5.
     */
    private static Object mix(Object a, Object b, double t) {
        return a instanceof PointDouble && b instanceof PointDouble ? mix((PointDouble) a, (PointDouble) b, t)
                : t >= 1 ? b : a;
    }

    private void apply(double t) {
        progress = t;
        // Measured before anything moves, so the view can later shift by exactly the model node's
        // displacement.
        PointDouble modelBefore = model == null ? null : center(model);
        for (Node2 node : nodesOf()) {
            NodeLayout to = layout.getNodeLayout(node);
            double[] from = nodes.get(node);
            // Nodes missing from the layout or from the start snapshot are not moved.
            if (to != null && from != null) {
                NodeLayout r = graphView.asNodeItem(node);
                r.setSize(mix(from[2], to.getWidth(), t), mix(from[3], to.getHeight(), t));
                r.setLocation(mix(from[0], to.getX(), t), mix(from[1], to.getY(), t));
            }
            NodeLabelLayout[] targets = layout.getNodeLabelLayouts(node);
            NodeLabelLayout[] now = graphView.getNodeLabels(node);
            Object[] start = labels.get(node);
            // Labels are matched by index, up to the shorter of the target and current arrays.
            for (int i = 0; targets != null && start != null && i < Math.min(targets.length, now.length); i++) {
                now[i].setModelParameter(mix(start[i], targets[i].getModelParameter(), t));
            }
        }
        for (EdgeIterator edges = graphView.edges(); edges.ok(); edges.next()) {
            moveEdge(edges.edge(), t);
        }
        // Skipped for an empty covered area. The fitted zoom is the smaller of the two
        // view-to-area ratios: a view of 800 by 600 and an area of 400 by 600 give min(2, 1) = 1.
        if (fitToView && !covered.isEmpty()) {
            // a view with no size yet keeps its zoom
            double zoom = graphComponent.getWidth() > 0 && graphComponent.getHeight() > 0
                    ? Math.min(graphComponent.getWidth() / covered.getWidth(),
                    graphComponent.getHeight() / covered.getHeight()) : startZoom;
            // Zoom is blended on a log scale, so it changes by a constant factor: from 1 to 4, t =
            // 0.5 gives exp(ln 4 / 2) = 2, not 2.5. Without smooth, s is 1 and the first step
            // jumps straight to the fitted zoom and the covered center.
            double s = smooth ? t : 1;
            graphComponent.setZoom(Math.exp(mix(Math.log(startZoom), Math.log(zoom), s)));
            graphComponent.setCenter(mix(startCenter.getX(), covered.getCenterX(), s),
                    mix(startCenter.getY(), covered.getCenterY(), s));
        } else if (modelBefore != null) {
            // The view center moves as far as the model node did, keeping it still on screen: a
            // center moving from (100, 50) to (130, 40) shifts the view by (30, -10).
            Point2D c = graphComponent.getCenter();
            PointDouble after = center(model);
            graphComponent.setCenter(c.getX() + after.x - modelBefore.x, c.getY() + after.y - modelBefore.y);
        }
        // One view update per step, after nodes, edges and view are all set.
        graphComponent.updateView();
    }

    private PointDouble center(Node2 node) {
        NodeLayout r = graphView.asNodeItem(node);
        return new PointDouble(r.getX() + r.getWidth() / 2, r.getY() + r.getHeight() / 2);
    }

    /** Moves the ends and the bends; where the counts differ, a shorter list repeats its last bend. */
    private void moveEdge(Edge edge, double t) {
        EdgeLayout to = layout.getEdgeLayout(edge);
        List<PointDouble> from = paths.get(edge);
        if (to != null && from != null) {
            EdgeLayout path = graphView.asEdgeItem(edge);
            path.setSourcePoint(mix(from.get(0), to.getSourcePoint(), t));
            path.setTargetPoint(mix(from.get(1), to.getTargetPoint(), t));
            // m counts the start bends, k the target bends.
            int m = from.size() - 2;
            int k = to.pointCount();
            // Bends are rebuilt each step because their number may change along the way.
            path.clearPoints();
            // The count is m at t of 0 or less, the larger of m and k in between, and k at 1 or
            // more; with m = 1 and k = 3 at t = 0.5, three bends each blend the single start bend
            // toward target bends 0, 1 and 2.
            for (int i = 0; i < (t <= 0 ? m : t >= 1 ? k : Math.max(m, k)); i++) {
                // With no start bends each bend begins at its target, so it appears in place; with
                // no target bends b equals a, so the start bends stay still until t reaches 1 and
                // then vanish.
                PointDouble a = m == 0 ? to.getPoint(Math.min(i, k - 1)) : from.get(2 + Math.min(i, m - 1));
                PointDouble b = k == 0 ? a : to.getPoint(Math.min(i, k - 1));
                PointDouble p = mix(a, b, t);
                path.addPoint(p.x, p.y);
            }
        }
        // Edge labels are blended even when the path itself is not.
        EdgeLabelLayout[] targets = layout.getEdgeLabelLayouts(edge);
        EdgeLabelLayout[] now = graphView.getEdgeLabels(edge);
        Object[] start = labels.get(edge);
        for (int i = 0; targets != null && start != null && i < Math.min(targets.length, now.length); i++) {
            now[i].setModelParameter(mix(start[i], targets[i].getModelParameter(), t));
        }
    }
}
