package ui.tree;

import P.d.KB;
import P.d.dR;
import P.d.ig;
import P.d.lH;
import app.graph.ui.Component2;
import app.graph.ui.Renderer;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * Paints a group realizer below its default painting with a renderer, and lays it out anew when
 * it is visited.
 */
class RendererHandler implements lH, ig, KB, dR {
    private final Renderer renderer;

    RendererHandler(Renderer renderer) {
        this.renderer = renderer;
    }

    public void paintBelow(Component2 realizer, Graphics2D g) {
        Rectangle r = realizer.getBoundingBox().getBounds();
        renderer.paint(g, r.x, r.y, r.width, r.height);
    }

    public void paintAbove(Component2 realizer, Graphics2D g) {
    }

    public void visit(Component2 realizer) {
        if (realizer instanceof Layoutable) {
            Layout.updater.update((Layoutable) realizer);
        }
    }
}
