package app.graph.ui;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

/**
 * Takes snapshots of painters.
 */
final class ImageRendering {
    private ImageRendering() {
    }

    /** The painter's picture of the world area, at the view's zoom. */
    static BufferedImage render(Painter painter, Rectangle area, GraphComponent view) {
        double zoom = view.getZoom();
        BufferedImage image = new BufferedImage(Math.max(1, (int) Math.ceil(area.width * zoom)),
                Math.max(1, (int) Math.ceil(area.height * zoom)), BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.scale(zoom, zoom);
        g.translate(-area.x, -area.y);
        painter.paint(g);
        g.dispose();
        return image;
    }
}
