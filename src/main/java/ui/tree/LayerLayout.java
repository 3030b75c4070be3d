package ui.tree;

import P.d.ViewSource;
import P.geom.Margins;
import P.reflect.ChildIterator;
import app.graph.geom.Size2;
import app.graph.ui.GraphView;

import java.awt.geom.Rectangle2D;

/**
 * The layout of a group layer: its content is the inner graph of its node, its insets are the
 * layer's inner insets, and its view is at least as large as the content with the insets.
 */
class LayerLayout implements Layout, ViewSource {
    private final ResizableLayer layer;

    LayerLayout(ResizableLayer layer) {
        this.layer = layer;
    }

    public Margins getInsets() {
        return layer.getInnerInsets();
    }

    public void setInsets(Margins margins) {
        layer.setInnerInsets(margins);
    }

    public boolean isEnabled() {
        return layer.getAutoScale();
    }

    public void setEnabled(boolean enabled) {
        layer.setAutoScale(enabled);
    }

    /** The union of the member realizers' bounds, labels included. */
    public Rectangle2D getContentBounds() {
        Rectangle2D bounds = new Rectangle2D.Double(0, 0, -1, -1);
        GraphView graph = layer.getGraphView();
        TreeState tree = TreeState.of(graph);
        GraphView inner = tree == null ? null : tree.getChildGraph(layer.getNode());
        if (inner != null) {
            for (ChildIterator nodes = inner.nodes(); nodes.ok(); nodes.next()) {
                inner.nodeRealizerOf(nodes.node()).calcUnionRect(bounds);
            }
        }
        return bounds;
    }

    public Size2 getMinimumSize() {
        Rectangle2D content = getContentBounds();
        if (content.getWidth() < 0) {
            return new Size2(0, 0);
        }
        Margins in = getInsets();
        return new Size2(content.getWidth() + in.left + in.right, content.getHeight() + in.top + in.bottom);
    }

    public Size2 getMaximumSize() {
        return new Size2(Double.MAX_VALUE, Double.MAX_VALUE);
    }
}
