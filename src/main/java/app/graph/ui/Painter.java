package app.graph.ui;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * Paints something onto a graphics context and tells the area it covers.
 */
public interface Painter {
    void paint(Graphics2D g);

    Rectangle getBounds();
}
