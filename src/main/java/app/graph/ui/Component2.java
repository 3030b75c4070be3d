package app.graph.ui;

import P.reflect.BranchNode;
import P.reflect.Node2;
import app.graph.layout.NodeLayout;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;

/**
 * The realizer of a node: its frame, layer, selection state, colors, labels and ports.
 */
public abstract class Component2 implements NodeLayout, MouseHitTester {
    static boolean broken;

    protected double x;
    protected double y;
    protected double width = 30;
    protected double height = 30;
    private byte layer;
    private boolean selected;
    private boolean visible = true;
    private Color fillColor = new Color(255, 204, 0);
    private Color lineColor = Color.BLACK;
    private Node2 node;
    private final List<NodeLabel> labels = new ArrayList<>();
    private final List<EdgeHandle> ports = new ArrayList<>();

    protected Component2() {
    }

    /** Copies the frame, layer, colors, labels and ports of source; the copy is not selected. */
    protected Component2(Component2 source) {
        x = source.x;
        y = source.y;
        width = source.width;
        height = source.height;
        layer = source.layer;
        visible = source.visible;
        fillColor = source.fillColor;
        lineColor = source.lineColor;
        for (NodeLabel label : source.labels) {
            addLabel(new NodeLabel(label));
        }
        for (EdgeHandle port : source.ports) {
            addPort(port.createCopy());
        }
    }

    public Component2 createCopy() {
        return createCopy(this);
    }

    /** A new realizer of this kind with the settings of source. */
    public abstract Component2 createCopy(Component2 source);

    public void setNode(Node2 node) {
        this.node = node;
    }

    public Node2 getNode() {
        return node;
    }

    /** The graph of this realizer's node, or null while it has none. */
    public GraphView getGraphView() {
        BranchNode graph = node == null ? null : node.getGraph();
        return graph instanceof GraphView ? (GraphView) graph : null;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }

    public double getCenterX() {
        return x + width / 2;
    }

    public double getCenterY() {
        return y + height / 2;
    }

    public void setLocation(double x, double y) {
        this.x = x;
        this.y = y;
        fireChange("bounds");
    }

    public void setCenter(double x, double y) {
        setLocation(x - width / 2, y - height / 2);
    }

    public void setSize(double width, double height) {
        this.width = width;
        this.height = height;
        fireChange("bounds");
    }

    /** The listeners of the node's graph are told that a property of the node changed. */
    private void fireChange(String property) {
        GraphView graph = getGraphView();
        if (graph != null) {
            graph.fireGraphEvent(node, property, null, null);
        }
    }

    public void setFrame(double x, double y, double width, double height) {
        setSize(width, height);
        setLocation(x, y);
    }

    public void moveBy(double dx, double dy) {
        setLocation(x + dx, y + dy);
    }

    public Rectangle2D.Double getBoundingBox() {
        return new Rectangle2D.Double(x, y, width, height);
    }

    public boolean contains(double px, double py) {
        return px >= x && px <= x + width && py >= y && py <= y + height;
    }

    /** Stores the frame. */
    public void fillBounds(Rectangle2D.Double bounds) {
        bounds.setRect(x, y, width, height);
    }

    /** True if the node contains the point; hit is then that point of a component laid over the frame. */
    public boolean hitTest(JComponent component, double px, double py, Point hit) {
        if (!contains(px, py)) {
            return false;
        }
        hit.setLocation((int) ((px - x) * component.getWidth() / width), (int) ((py - y) * component.getHeight() / height));
        return true;
    }

    /** Whether the whole frame lies inside the box. */
    public boolean isInBox(double bx, double by, double bw, double bh) {
        return x >= bx && y >= by && x + width <= bx + bw && y + height <= by + bh;
    }

    /**
     * Adds the frame and the labels to r; a rectangle with a negative size counts as empty and
     * becomes the frame.
     */
    public void calcUnionRect(Rectangle2D r) {
        if (!visible) {
            return;
        }
        union(r, getBoundingBox());
        for (NodeLabel label : labels) {
            union(r, label.getOrientedBox().getBoundingBox());
        }
    }

    public void calcUnionRect(Rectangle2D r, byte layer) {
        if (this.layer == layer) {
            calcUnionRect(r);
        }
    }

    static void union(Rectangle2D r, Rectangle2D add) {
        if (r.getWidth() < 0 || r.getHeight() < 0) {
            r.setRect(add);
        } else {
            r.add(add);
        }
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
                graph.fireSelectionChanged(node);
            }
        }
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public Color getFillColor() {
        return fillColor;
    }

    public void setFillColor(Color fillColor) {
        this.fillColor = fillColor;
    }

    public Color getLineColor() {
        return lineColor;
    }

    public void setLineColor(Color lineColor) {
        this.lineColor = lineColor;
    }

    public int labelCount() {
        return labels.size();
    }

    public NodeLabel getLabel(int index) {
        return labels.get(index);
    }

    /** The first label, made on demand. */
    public NodeLabel getLabel() {
        if (labels.isEmpty()) {
            addLabel(new NodeLabel());
        }
        return labels.get(0);
    }

    public void addLabel(NodeLabel label) {
        label.setOwner(this);
        labels.add(label);
    }

    public void removeLabel(int index) {
        labels.remove(index).setOwner(null);
    }

    public void setLabelText(String text) {
        getLabel().setText(text);
        fireChange("text");
    }

    /** The text of the first label, or the empty string without labels. */
    public String getLabelText() {
        return labels.isEmpty() ? "" : labels.get(0).getText();
    }

    public int portCount() {
        return ports.size();
    }

    public EdgeHandle getPort(int index) {
        return ports.get(index);
    }

    /** The given port if it is one of this realizer's ports, else null. */
    public EdgeHandle getPort(EdgeHandle port) {
        return ports.contains(port) ? port : null;
    }

    public Iterator ports() {
        return new ArrayList<>(ports).iterator();
    }

    public void addPort(EdgeHandle port) {
        port.setOwner(this);
        ports.add(port);
    }

    public void removePort(int index) {
        ports.remove(index).setOwner(null);
    }

    /** The layout that arranges this realizer's content, or null for none. */
    public ui.tree.Layout getLayout() {
        return null;
    }

    /** The size limits of this realizer's view, or null for none. */
    public P.d.ViewSource getViewSource() {
        return null;
    }

    /** Paints the node and its labels unless it is hidden. */
    public void paint(Graphics2D g) {
        if (!visible) {
            return;
        }
        paintNode(g);
        for (NodeLabel label : labels) {
            label.paint(g);
        }
        if (!ports.isEmpty()) {
            NodeChildren children = new NodeChildren(this);
            children.setOffset(width / 2, height / 2);
            children.setColor(lineColor);
            for (EdgeHandle port : ports) {
                children.addItem(port);
            }
            children.getPainter().paint(g);
        }
    }

    /** Paints the node without its labels. */
    protected abstract void paintNode(Graphics2D g);
}
