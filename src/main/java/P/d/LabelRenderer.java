package P.d;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;

import app.graph.geom.OrientedBox;
import app.graph.ui.GraphLabel;

/** Paints and measures a label: a frame when it is selected, and its text. */
public class LabelRenderer implements LabelPainter, LabelMeasurer, LabelBounds {
    private boolean antiAlias = true;

    /** Adds the label's box to bounds; bounds with a negative size count as empty. */
    public void addBounds(GraphLabel label, Rectangle2D bounds) {
        Rectangle2D box = getBox(label).getBoundingBox();
        if (bounds.getWidth() < 0 || bounds.getHeight() < 0) {
            bounds.setRect(box);
        } else {
            bounds.add(box);
        }
    }

    public void paint(GraphLabel label, Graphics2D gfx) {
        Rectangle2D box = getBox(label).getBoundingBox();
        paintFrame(label, gfx, box.getX(), box.getY(), box.getWidth(), box.getHeight());
        Rectangle2D text = getTextBox(label).getBoundingBox();
        paintText(label, gfx, text.getX(), text.getY(), text.getWidth(), text.getHeight());
    }

    /** Paints the text into the given box. */
    public void paintText(GraphLabel label, Graphics2D gfx, double x, double y, double w, double h) {
        if (label.getText().isEmpty()) {
            return;
        }
        gfx.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, antiAlias
                ? RenderingHints.VALUE_TEXT_ANTIALIAS_ON : RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
        gfx.setFont(label.getFont());
        gfx.setColor(label.getTextColor());
        float descent = label.getFont().getLineMetrics(label.getText(), gfx.getFontRenderContext()).getDescent();
        gfx.drawString(label.getText(), (float) x, (float) (y + h - descent));
    }

    /** Frames the given box when the label is selected. */
    public void paintFrame(GraphLabel label, Graphics2D gfx, double x, double y, double w, double h) {
        if (label.isSelected()) {
            gfx.setColor(label.getTextColor());
            gfx.draw(new Rectangle2D.Double(x, y, w, h));
        }
    }

    /** The whole box of the label. */
    public OrientedBox getBox(GraphLabel label) {
        return label.getOrientedBox();
    }

    /** The box of the text: the label's box less a margin of 2. */
    public OrientedBox getTextBox(GraphLabel label) {
        OrientedBox box = label.getOrientedBox();
        return new OrientedBox(box.getAnchorX() + 2, box.getAnchorY() - 2,
                Math.max(0, box.getWidth() - 4), Math.max(0, box.getHeight() - 4));
    }

    /** A label measures its text whenever its size is asked for, so nothing is kept here. */
    public void measure(GraphLabel label, FontRenderContext frc) {
    }

    public boolean contains(GraphLabel label, double x, double y) {
        return getBox(label).getBoundingBox().contains(x, y);
    }

    public boolean isAntiAliased() {
        return antiAlias;
    }

    public void setAntiAliased(boolean antiAlias) {
        this.antiAlias = antiAlias;
    }
}
