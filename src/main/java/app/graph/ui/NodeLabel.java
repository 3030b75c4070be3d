package app.graph.ui;

import P.reflect.Node2;
import app.graph.geom.PointDouble;
import app.graph.layout.NodeLabelLayout;
import app.graph.layout.NodeLabelModel;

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

    /** The views of the owner's graph show the label anew. */
    protected void notifyChanged() {
        GraphView graph = getGraphView();
        if (graph != null) {
            graph.updateLabels();
        }
    }

    public Node2 getNode() {
        return owner == null ? null : owner.getNode();
    }

    /** Places labels from the center of the node layout. */
    public NodeLabelModel getLabelModel() {
        return (size, node, parameter) -> place(
                new PointDouble(node.getX() + node.getWidth() / 2, node.getY() + node.getHeight() / 2), parameter, size);
    }

    GraphView getGraphView() {
        return owner == null ? null : owner.getGraphView();
    }

    protected PointDouble getAnchor() {
        return owner == null ? PointDouble.ORIGIN : new PointDouble(owner.getCenterX(), owner.getCenterY());
    }
}
