/*
 * Holds the items drawn with a node, along with their color, visibility and offset. The drawing
 * itself is done by a ChildrenPainter, which reads this state through the static accessors. The
 * origin is taken from the owner's current x and y each time it is asked for, so the items move
 * with the node.
 */
package app.graph.ui;

import app.graph.geom.PointDouble;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

/**
 * Items drawn with a node, placed relative to the node's upper left corner shifted by offsets.
 */
class NodeChildren {
    private final Component2 owner;
    private final List items = new ArrayList();
    private Color color = Color.BLACK;
    private boolean visible = true;
    private double offsetX;
    private double offsetY;

    NodeChildren(Component2 owner) {
        this.owner = owner;
    }

    void addItem(ChildItem item) {
        items.add(item);
    }

    void setColor(Color color) {
        this.color = color;
    }

    void setVisible(boolean visible) {
        this.visible = visible;
    }

    void setOffset(double dx, double dy) {
        offsetX = dx;
        offsetY = dy;
    }

    /** The drawable that paints the items. */
    Drawable getPainter() {
        // Each call returns a new painter over this live state, so later changes to items, color
        // or offset show up in painters handed out earlier.
        return new ChildrenPainter(this);
    }

    static Color getColor(NodeChildren c) {
        return c.color;
    }

    static List getItems(NodeChildren c) {
        return c.items;
    }

    static boolean isVisible(NodeChildren c) {
        return c.visible;
    }

    static PointDouble getOrigin(NodeChildren c) {
        return new PointDouble(c.owner.getX(), c.owner.getY());
    }

    static double getOffsetX(NodeChildren c) {
        return c.offsetX;
    }

    static double getOffsetY(NodeChildren c) {
        return c.offsetY;
    }
}
