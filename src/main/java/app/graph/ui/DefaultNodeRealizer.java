/*
 * Paints a node as its bounding box, filled in the fill color when one is set, then outlined with
 * the line stroke, in blue while selected; copies are made through the source constructor.
 */
package app.graph.ui;

import app.graph.LineStyle;

import java.awt.Color;
import java.awt.Graphics2D;

/**
 * A node realizer that shows its node as a filled, outlined rectangle.
 */
public class DefaultNodeRealizer extends Component2 {
    public DefaultNodeRealizer() {
    }

    public DefaultNodeRealizer(Component2 source) {
        super(source);
    }

    public Component2 createCopy(Component2 source) {
        return new DefaultNodeRealizer(source);
    }

    protected void paintNode(Graphics2D g) {
        java.awt.geom.Rectangle2D frame = getBoundingBox();
        // Without a fill color only the outline is drawn.
        if (getFillColor() != null) {
            g.setColor(getFillColor());
            g.fill(frame);
        }
        g.setColor(isSelected() ? Color.BLUE : getLineColor());
        g.setStroke(LineStyle.LINE);
        g.draw(frame);
    }
}
