package app.graph.ui;

import P.reflect.ChildIterator;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

/**
 * The hover nodes of a drag over a view: a graph of its own that the view shows half transparent
 * while the drop feedback is one of its hot spots.
 */
class DropFeedback extends Component2 implements Drawable {
    final GraphView graphView = new GraphView();

    DropFeedback(GraphDropTargetListener owner) {
    }

    public Component2 createCopy(Component2 source) {
        return new DropFeedback(null);
    }

    public Rectangle getBounds() {
        return graphView.getBoundingBox();
    }

    /** Adds the hover nodes, which are what the feedback covers. */
    public void calcUnionRect(Rectangle2D r) {
        Rectangle box = getBounds();
        if (box.width >= 0) {
            union(r, box);
        }
    }

    protected void paintNode(Graphics2D g) {
        Graphics2D gg = (Graphics2D) g.create();
        gg.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.5f));
        for (ChildIterator nodes = graphView.nodes(); nodes.ok(); nodes.next()) {
            graphView.nodeRealizerOf(nodes.node()).paint(gg);
        }
        gg.dispose();
    }
}
