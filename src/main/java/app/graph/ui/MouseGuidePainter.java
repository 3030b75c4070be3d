/*
 * Draws a vertical line at the owner's guide x that spans the guide y and the new mouse y plus 60
 * on each side, with a marker at the guide point; getBounds returns a 20 pixel wide rectangle that
 * covers it with a 10 pixel margin.
 */
package app.graph.ui;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Line2D;

import app.graph.geom.PointDouble;

/**
 * Mouse guide custom painter for drawing the region line.
 */
class MouseGuidePainter implements Drawable
{
    /**
     * Owner.
     */
    private final MouseGuideMode owner;

    /**
     * The new mouse coordinates.
     */
    private final PointDouble newMouseCoordinates;

    /**
     * Constructs a new instance of MouseGuidePainter.
     */
    MouseGuidePainter(MouseGuideMode owner, PointDouble coords)
    {
        this.owner = owner;
        this.newMouseCoordinates = coords;
    }

    public void paint(Graphics2D graphics)
    {
        // Taking min and max makes the result the same whether the mouse is above or below the
        // guide point.
        double min = Math.min(owner.getGuidePoint().y, newMouseCoordinates.y);
        double max = Math.max(owner.getGuidePoint().y, newMouseCoordinates.y);

        graphics.draw(new Line2D.Double(owner.getGuidePoint().x, min - 60, owner.getGuidePoint().x, max + 60));
        SegmentPainter.paintMarker(graphics, owner.getGuidePoint().x, owner.getGuidePoint().y);
    }

    public Rectangle getBounds()
    {
        double min = Math.min(owner.getGuidePoint().y, newMouseCoordinates.y);
        double max = Math.max(owner.getGuidePoint().y, newMouseCoordinates.y);

        // For a guide point (100,50) and mouse y 150, min is 50 and max 150, giving the rectangle
        // (90,-20,20,240), which reaches from 10 above the line start at -10 to 10 below its end
        // at 210.
        return new Rectangle((int) (owner.getGuidePoint().x - 10.0),
                (int) (min - 60 - 10.0), 20,
                (int) (max - min + 140));
    }
}
