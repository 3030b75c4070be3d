package app.graph.ui;

import P.reflect.Node2;
import app.graph.geom.PointDouble;
import app.graph.layout.NodeLabelLayout;

/**
 * A label of a node, placed from the node's center.
 */
public class NodeLabel extends GraphLabel implements NodeLabelLayout {
    private Component2 owner;

    public NodeLabel() {
    }

    public NodeLabel(String text) {
        setText(text);
    }

    public NodeLabel(NodeLabel source) {
        super(source);
    }

    public Component2 getRealizer() {
        return owner;
    }

    void setOwner(Component2 owner) {
        this.owner = owner;
    }

    public Node2 getNode() {
        return owner == null ? null : owner.getNode();
    }

    protected PointDouble getAnchor() {
        return owner == null ? PointDouble.ORIGIN : new PointDouble(owner.getCenterX(), owner.getCenterY());
    }
}
