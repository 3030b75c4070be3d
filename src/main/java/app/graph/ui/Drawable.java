package app.graph.ui;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * Something a view paints, with the bounds it covers.
 */
public interface Drawable {
    void paint(Graphics2D graphics);

    Rectangle getBounds();
}
