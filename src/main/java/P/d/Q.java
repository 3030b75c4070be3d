package P.d;

import java.awt.Graphics2D;

import app.graph.ui.LayoutGraph;

/** An edge realizer whose subclasses paint the edge in k. */
public abstract class Q extends LayoutGraph {
    protected Q() {
    }

    protected Q(LayoutGraph source) {
        super(source);
    }

    /** Paints the edge through k unless it is hidden. */
    public void paint(Graphics2D g) {
        if (isVisible()) {
            k(g);
        }
    }

    protected abstract void k(Graphics2D gfx);
}
