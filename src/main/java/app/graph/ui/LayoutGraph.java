package app.graph.ui;

import P.reflect.BranchNode;
import P.reflect.Edge;
import app.graph.LineStyle;
import app.graph.PointCursor;
import app.graph.geom.PointDouble;
import app.graph.layout.EdgeLayout;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.awt.geom.Line2D;
import java.awt.geom.Path2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The realizer of an edge: its bends, end points (offsets from the centers of its nodes), ports,
 * arrows, labels, layer, color and selection state.
 */
public abstract class LayoutGraph implements EdgeLayout {
    /** Puts a new bend before its reference bend (or last without one). */
    public static final int BEFORE = 0;
    /** Puts a new bend after its reference bend (or first without one). */
    public static final int AFTER = 1;

    private Edge edge;
    private boolean selected;
    private boolean visible = true;
    private EdgePainter painter;
    private byte layer;
    private Color lineColor = Color.BLACK;
    private Color fillColor;
    private LineStyle lineStyle = LineStyle.LINE;
    private boolean reversedPathRendering;
    private PointDouble sourcePoint = PointDouble.ORIGIN;
    private PointDouble targetPoint = PointDouble.ORIGIN;
    private ShapeRenderer sourceArrow = ShapeRenderer.NONE;
    private ShapeRenderer targetArrow = ShapeRenderer.NONE;
    EdgeHandle sourcePort;
    EdgeHandle targetPort;
    private final List<Bend> bends = new ArrayList<>();
    private final List<EdgeLabel> labels = new ArrayList<>();

    protected LayoutGraph() {
    }

    /** Copies the path, arrows, colors, layer and labels of source; the copy is not selected. */
    protected LayoutGraph(LayoutGraph source) {
        visible = source.visible;
        painter = source.painter;
        layer = source.layer;
        lineColor = source.lineColor;
        fillColor = source.fillColor;
        lineStyle = source.lineStyle;
        reversedPathRendering = source.reversedPathRendering;
        sourcePoint = source.sourcePoint;
        targetPoint = source.targetPoint;
        sourceArrow = source.sourceArrow;
        targetArrow = source.targetArrow;
        for (Bend bend : source.bends) {
            bends.add(new Bend(this, bend.getX(), bend.getY()));
        }
        for (EdgeLabel label : source.labels) {
            addLabel(new EdgeLabel(label));
        }
    }

    public LayoutGraph createCopy() {
        return createCopy(this);
    }

    /** A new realizer of this kind with the settings of source. */
    public abstract LayoutGraph createCopy(LayoutGraph source);

    public void setEdge(Edge edge) {
        this.edge = edge;
    }

    public Edge getEdge() {
        return edge;
    }

    /** The graph of this realizer's edge, or null while it has none. */
    public GraphView getGraphView() {
        BranchNode graph = edge == null ? null : edge.getGraph();
        return graph instanceof GraphView ? (GraphView) graph : null;
    }

    /** The geometry changed: the views of the graph show it anew. */
    public void invalidate() {
        GraphView graph = getGraphView();
        if (graph != null) {
            graph.updateLabels();
        }
    }

    public int bendCount() {
        return bends.size();
    }

    public Bend getBend(int index) {
        return bends.get(index);
    }

    public BendCursor bends() {
        return new BendCursor(bends);
    }

    /** The bends as a live list: bends added later show in it. */
    public BendList bendList() {
        return new BendList(bends);
    }

    /** The realizer of the source node, or null while the edge is not in a graph. */
    public Component2 getSourceComponent() {
        GraphView graph = getGraphView();
        return graph == null ? null : graph.nodeRealizerOf(edge.getSourceNode());
    }

    public Bend createBend(double x, double y) {
        Bend bend = new Bend(this, x, y);
        bends.add(bend);
        return bend;
    }

    /**
     * Puts the bend into this path next to the reference bend: AFTER it, or first without one;
     * BEFORE it, or last without one.
     */
    public void insertBend(Bend bend, Bend ref, int direction) {
        bend.setRealizer(this);
        int at = ref == null ? -1 : bends.indexOf(ref);
        if (direction == AFTER) {
            bends.add(at + 1, bend);
        } else {
            bends.add(at < 0 ? bends.size() : at, bend);
        }
    }

    public void removeBend(Bend bend) {
        bends.remove(bend);
    }

    public void clearBends() {
        bends.clear();
    }

    public int pointCount() {
        return bends.size();
    }

    public PointDouble getPoint(int index) {
        Bend bend = bends.get(index);
        return new PointDouble(bend.getX(), bend.getY());
    }

    /** The bend points in path order. */
    public PointCursor getPoints() {
        List<PointDouble> points = new ArrayList<>();
        for (int i = 0; i < pointCount(); i++) {
            points.add(getPoint(i));
        }
        return new PointCursor(points);
    }

    public void addPoint(double x, double y) {
        createBend(x, y);
    }

    public void clearPoints() {
        clearBends();
    }

    public PointDouble getSourcePoint() {
        return sourcePoint;
    }

    public PointDouble getTargetPoint() {
        return targetPoint;
    }

    public void setSourcePoint(PointDouble point) {
        sourcePoint = point;
    }

    public void setTargetPoint(PointDouble point) {
        targetPoint = point;
    }

    /** Back to a new edge: no bends, ends at the node centers, no arrows, labels at the middle. */
    public void reset() {
        clearBends();
        sourcePoint = PointDouble.ORIGIN;
        targetPoint = PointDouble.ORIGIN;
        sourceArrow = ShapeRenderer.NONE;
        targetArrow = ShapeRenderer.NONE;
        for (EdgeLabel label : labels) {
            label.setModelParameter(null);
        }
    }

    /**
     * The points of the path: the source end, each bend, the target end; empty while the edge is
     * not in a graph.
     */
    public List<PointDouble> getPathPoints() {
        List<PointDouble> points = new ArrayList<>();
        GraphView graph = getGraphView();
        if (graph == null) {
            return points;
        }
        Component2 source = graph.nodeRealizerOf(edge.getSourceNode());
        Component2 target = graph.nodeRealizerOf(edge.getTargetNode());
        points.add(new PointDouble(source.getCenterX() + sourcePoint.x, source.getCenterY() + sourcePoint.y));
        for (Bend bend : bends) {
            points.add(new PointDouble(bend.getX(), bend.getY()));
        }
        points.add(new PointDouble(target.getCenterX() + targetPoint.x, target.getCenterY() + targetPoint.y));
        return points;
    }

    /** The absolute end of the path at the source node; the path must be in a graph. */
    public Point2D.Double getSourceEnd() {
        PointDouble p = getPathPoints().get(0);
        return new Point2D.Double(p.x, p.y);
    }

    /** The absolute end of the path at the target node; the path must be in a graph. */
    public Point2D.Double getTargetEnd() {
        List<PointDouble> points = getPathPoints();
        PointDouble p = points.get(points.size() - 1);
        return new Point2D.Double(p.x, p.y);
    }

    /** The path as a shape. */
    public Path2D.Double getPath() {
        Path2D.Double path = new Path2D.Double();
        List<PointDouble> points = getPathPoints();
        for (int i = 0; i < points.size(); i++) {
            if (i == 0) {
                path.moveTo(points.get(i).x, points.get(i).y);
            } else {
                path.lineTo(points.get(i).x, points.get(i).y);
            }
        }
        return path;
    }

    /** Whether the point lies within tolerance of a segment of the path. */
    public boolean pathContains(double x, double y, double tolerance) {
        List<PointDouble> points = getPathPoints();
        for (int i = 1; i < points.size(); i++) {
            PointDouble a = points.get(i - 1);
            PointDouble b = points.get(i);
            if (Line2D.ptSegDist(a.x, a.y, b.x, b.y, x, y) <= tolerance) {
                return true;
            }
        }
        return false;
    }

    /** Adds the path, bends and labels to r; a rectangle with a negative size counts as empty. */
    public void calcUnionRect(Rectangle2D r) {
        if (!visible) {
            return;
        }
        List<PointDouble> points = getPathPoints();
        if (!points.isEmpty()) {
            Component2.union(r, getPath().getBounds2D());
        }
        for (EdgeLabel label : labels) {
            Component2.union(r, label.getOrientedBox().getBoundingBox());
        }
    }

    /** Whether the whole path lies inside the box. */
    public boolean isInBox(double x, double y, double w, double h) {
        Rectangle2D box = new Rectangle2D.Double(x, y, w, h);
        for (PointDouble p : getPathPoints()) {
            if (!box.contains(p.x, p.y)) {
                return false;
            }
        }
        return true;
    }

    public byte getLayer() {
        return layer;
    }

    public void setLayer(byte layer) {
        this.layer = layer;
    }

    public boolean isSelected() {
        return selected;
    }

    /** Changes the selection state; the graph's selection listeners are told of a change. */
    public void setSelected(boolean selected) {
        if (this.selected != selected) {
            this.selected = selected;
            GraphView graph = getGraphView();
            if (graph != null) {
                graph.fireSelectionChanged(edge);
            }
        }
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public Color getLineColor() {
        return lineColor;
    }

    public void setLineColor(Color lineColor) {
        this.lineColor = lineColor;
    }

    /** The second color of the path, or null for none. */
    public Color getFillColor() {
        return fillColor;
    }

    public void setFillColor(Color fillColor) {
        this.fillColor = fillColor;
    }

    public LineStyle getLineStyle() {
        return lineStyle;
    }

    public void setLineStyle(LineStyle lineStyle) {
        this.lineStyle = lineStyle;
    }

    /** Whether the path is drawn from the target to the source. */
    public boolean isReversedPathRendering() {
        return reversedPathRendering;
    }

    public void setReversedPathRendering(boolean reversedPathRendering) {
        this.reversedPathRendering = reversedPathRendering;
    }

    public ShapeRenderer getSourceArrow() {
        return sourceArrow;
    }

    public ShapeRenderer getTargetArrow() {
        return targetArrow;
    }

    public void setSourceArrow(ShapeRenderer arrow) {
        sourceArrow = arrow == null ? ShapeRenderer.NONE : arrow;
    }

    public void setTargetArrow(ShapeRenderer arrow) {
        targetArrow = arrow == null ? ShapeRenderer.NONE : arrow;
    }

    public int labelCount() {
        return labels.size();
    }

    public EdgeLabel getLabel(int index) {
        return labels.get(index);
    }

    /** The first label, made on demand. */
    public EdgeLabel getLabel() {
        if (labels.isEmpty()) {
            addLabel(new EdgeLabel());
        }
        return labels.get(0);
    }

    public void addLabel(EdgeLabel label) {
        label.setOwner(this);
        labels.add(label);
    }

    public void removeLabel(int index) {
        labels.remove(index).setOwner(null);
    }

    public void setLabelText(String text) {
        getLabel().setText(text);
    }

    /** The text of the first label, or the empty string without labels. */
    public String getLabelText() {
        return labels.isEmpty() ? "" : labels.get(0).getText();
    }

    /** Paints the path, its arrows and labels unless the edge is hidden. */
    public void paint(Graphics2D g) {
        if (!visible) {
            return;
        }
        g.setColor(selected ? Color.BLUE : lineColor);
        drawPath(g, false);
        for (EdgeLabel label : labels) {
            label.paint(g);
        }
    }

    /** Paints the path and its arrows the quick way, as while the graph moves, without labels. */
    public void paintSloppy(Graphics2D g) {
        if (visible) {
            g.setColor(lineColor);
            drawPath(g, true);
        }
    }

    /** Paints the path in the line style, which the graphics has again afterwards. */
    private void drawPath(Graphics2D g, boolean inMotion) {
        Stroke stroke = g.getStroke();
        g.setStroke(lineStyle);
        if (painter != null) {
            painter.paint(this, g, inMotion);
        } else {
            drawLine(g, inMotion);
        }
        g.setStroke(stroke);
    }

    /** Without a painter: the path, cut at the borders of its end nodes, as a line with its arrows. */
    void drawLine(Graphics2D g, boolean inMotion) {
        PLAIN.paint(this, g, inMotion);
    }

    /** Draws the path as a line, with the arrows at its ends scaled by the line width. */
    void drawLine(Graphics2D g, GeneralPath path) {
        g.draw(path);
        double scale = lineStyle.getLineWidth();
        sourceArrow.render(g, computeEdgeTransform(path, sourceArrow, scale, true));
        targetArrow.render(g, computeEdgeTransform(path, targetArrow, scale, false));
    }

    private static final EdgePainter PLAIN = new EdgePainter() {
        protected void paintFrame(LayoutGraph layout, NodeList ends, GeneralPath path, Graphics2D g,
                                  boolean inMotion) {
            layout.drawLine(g, path);
        }
    };

    /** The painter of the path and arrows; without one the path is drawn as a line with its arrows. */
    public EdgePainter getPainter() {
        return painter;
    }

    public void setPainter(EdgePainter painter) {
        this.painter = painter;
    }

    /**
     * The transform that puts an arrow, scaled by scale, at the source end (or the target end) of
     * the path, pointing out of it along its first (or last) segment.
     */
    public AffineTransform computeEdgeTransform(GeneralPath path, ShapeRenderer arrow, double scale,
                                                boolean atSource) {
        List<PointDouble> points = flatten(path, 1);
        if (atSource) {
            Collections.reverse(points);
        }
        PointDouble tip = points.get(points.size() - 1);
        PointDouble from = tip;
        for (int i = points.size() - 2; i >= 0 && from.x == tip.x && from.y == tip.y; i--) {
            from = points.get(i);
        }
        return ShapeRenderer.place(tip.x, tip.y, tip.x - from.x, tip.y - from.y, scale);
    }

    /** The points of path, its curves flattened to lines within flatness. */
    static List<PointDouble> flatten(Shape path, double flatness) {
        List<PointDouble> points = new ArrayList<>();
        for (PathIterator it = path.getPathIterator(null, flatness); !it.isDone(); it.next()) {
            double[] c = new double[6];
            if (it.currentSegment(c) != PathIterator.SEG_CLOSE) {
                points.add(new PointDouble(c[0], c[1]));
            }
        }
        return points;
    }
}
