package app.graph.ui;

import app.graph.geom.PointDouble;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * A port of a node: a place, given as an offset from the node's center, where edges may end.
 * Edge realizers keep the ports their ends are bound to.
 */
public class EdgeHandle implements ChildItem {
    private Component2 owner;
    private final double offsetX;
    private final double offsetY;
    private boolean selected;

    public EdgeHandle(double offsetX, double offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    public Component2 getOwner() {
        return owner;
    }

    void setOwner(Component2 owner) {
        this.owner = owner;
    }

    public double getOffsetX() {
        return offsetX;
    }

    public double getOffsetY() {
        return offsetY;
    }

    public boolean isSelected() {
        return selected;
    }

    /** Changes the selection state; the graph's selection listeners are told of a change. */
    public void setSelected(boolean selected) {
        if (this.selected != selected) {
            this.selected = selected;
            GraphView graph = owner == null ? null : owner.getGraphView();
            if (graph != null) {
                graph.fireSelectionChanged(this);
            }
        }
    }

    /** A port of this kind at the same place, for a copy of the owner. */
    public EdgeHandle createCopy() {
        return new EdgeHandle(offsetX, offsetY);
    }

    public static EdgeHandle getSourcePort(LayoutGraph edge) {
        return edge.sourcePort;
    }

    public static EdgeHandle getTargetPort(LayoutGraph edge) {
        return edge.targetPort;
    }

    public static void setSourcePort(EdgeHandle port, LayoutGraph edge) {
        edge.sourcePort = port;
    }

    public static void setTargetPort(EdgeHandle port, LayoutGraph edge) {
        edge.targetPort = port;
    }

    /** The port as a small filled square about its place; the children's origin is the node's center. */
    public Drawable resolve(NodeChildren children, PointDouble origin) {
        Rectangle box = new Rectangle((int) Math.floor(origin.x + offsetX) - 3, (int) Math.floor(origin.y + offsetY) - 3, 6, 6);
        return new Drawable() {
            public void paint(Graphics2D graphics) {
                graphics.fill(box);
            }

            public Rectangle getBounds() {
                return box;
            }
        };
    }
}
