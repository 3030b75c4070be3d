package P.d;

import app.graph.ui.Renderer;

import java.awt.Color;
import java.awt.Graphics2D;

/**
 * Paints a group: a light area with a darker title band along its top and an outline.
 */
public class DefaultRenderer implements Renderer {
    private static final Color AREA = new Color(240, 240, 250);
    private static final Color BAND = new Color(200, 200, 230);

    public void paint(Graphics2D graphics, int x, int y, int width, int height) {
        graphics.setColor(AREA);
        graphics.fillRect(x, y, width, height);
        graphics.setColor(BAND);
        graphics.fillRect(x, y, width, Math.min(height, 15));
        graphics.setColor(Color.GRAY);
        graphics.drawRect(x, y, width, height);
    }
}
