package app.graph.ui;

import java.awt.Graphics2D;

/**
 * Painting hooks around the default painting: paintBelow draws under it and paintAbove over it,
 * both on the canvas graphics.
 */
public interface LayerPainter
{
    /**
     * Draw contents below the default painting.
     *
     * @param realizer the object upon that we paint.
     * @param g       the graphics context of the canvas.
     */
    void paintBelow(final Component2 realizer, final Graphics2D g);

    /**
     * Draw contents above the default painting.
     *
     * @param realizer the object upon that we paint.
     * @param g       the graphics context of the canvas.
     */
    void paintAbove(final Component2 realizer, final Graphics2D g);
}
