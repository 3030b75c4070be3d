package app.graph.ui;

import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;

/**
 * A text label whose baseline starts at a point.
 */
public class PointTextLabel extends TextLabel {
    private final double x;
    private final double y;

    public PointTextLabel(String text, double x, double y) {
        setText(text);
        this.x = x;
        this.y = y;
    }

    public void paint(Graphics2D gfx) {
        if (!text.isEmpty()) {
            gfx.setFont(font);
            gfx.setColor(color);
            gfx.drawString(text, (float) x, (float) y);
        }
    }

    /** The box from the ascent above to the descent below the baseline, measured in the parent. */
    void updateBounds() {
        if (text.isEmpty()) {
            bounds.setRect(x, y, 0, 0);
            return;
        }
        FontRenderContext frc = parent != null
                ? parent.getFontMetrics(font).getFontRenderContext()
                : new FontRenderContext(null, true, true);
        TextMetrics m = new TextMetrics(text, font, frc);
        bounds.setRect(x, y - m.ascent, m.width, m.ascent + m.descent);
    }
}
