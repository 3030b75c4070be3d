package app.graph.ui;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.font.TextLayout;
import java.awt.geom.Rectangle2D;

/**
 * A band of text that a page printer puts on each page; subclasses say where the band goes.
 */
public abstract class PrintableText {
    String text;
    Font font = new Font("Dialog", Font.PLAIN, 12);
    TextLayout layout;
    Rectangle2D.Double bounds = new Rectangle2D.Double();
    PagePrinter printer;

    public void setText(String text) {
        this.text = text;
    }

    public void setFont(Font font) {
        this.font = font;
    }

    /** The band that the last layoutText computed; empty without text. */
    public Rectangle2D getBounds() {
        return bounds;
    }

    /** Lays the text out for the printer's current graphics, page format and page. */
    abstract void layoutText();

    /** Draws the text centered in its band, 10 units below the band's top. */
    void paint(Graphics2D g) {
        if (bounds.isEmpty()) {
            return;
        }
        g.setColor(Color.BLACK);
        layout.draw(g, (float) (bounds.x + (bounds.width - layout.getAdvance()) / 2),
                (float) (bounds.y + 10 - layout.getBounds().getY()));
    }
}
