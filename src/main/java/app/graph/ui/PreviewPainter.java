package app.graph.ui;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * Provides a drawable that paints through the given renderer.
 */
final class PreviewPainter implements Drawable
{
    /**
     * The renderer that actually paints into the given graphics object.
     */
    private final ShapeRenderer renderer;

    /**
     * Creates a new instance that paints through the given renderer.
     */
    PreviewPainter(ShapeRenderer renderer)
    {
        this.renderer = renderer;
    }

    public void paint(Graphics2D graphics)
    {
        renderer.render(graphics, 0.0, 0.0, 1.0, 0.0);
    }

    public Rectangle getBounds()
    {
        // The bounds are a fixed 100 by 100 square at the origin, whatever the renderer actually
        // draws.
        return new Rectangle(0, 0, 100, 100);
    }

}
