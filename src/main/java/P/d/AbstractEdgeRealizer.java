package P.d;

import java.awt.Graphics2D;

import app.graph.ui.LayoutGraph;

/** An edge realizer whose subclasses paint the edge in paintEdge. */
public abstract class AbstractEdgeRealizer extends LayoutGraph {
    protected AbstractEdgeRealizer() {
    }

    protected AbstractEdgeRealizer(LayoutGraph source) {
        super(source);
    }

    /** Paints the edge through paintEdge unless it is hidden. */
    public void paint(Graphics2D g) {
        if (isVisible()) {
            paintEdge(g);
        }
    }

    protected abstract void paintEdge(Graphics2D gfx);
}
