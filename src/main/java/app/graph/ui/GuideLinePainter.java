/*
 * Paints a straight guide line through the position, stretched OFFSET past the lower and upper
 * bounds, plus a marker at the position.
 */
package app.graph.ui;

import java.awt.Graphics2D;
import java.awt.geom.Line2D;

import app.graph.geom.PointDouble;

class GuideLinePainter extends SegmentPainter
{

    private static final double OFFSET = 10d;

    GuideLinePainter(byte orientation, PointDouble position, double lower, double upper)
    {
        super(orientation, (byte) 16, position, lower, upper, null, 0.5D);
    }

    public void paint(Graphics2D graphics)
    {
        Line2D.Double line;
        // draw line
        PointDouble position = getPosition();
        final double x = position.x;
        final double y = position.y;
        final double min = getLower();
        final double max = getUpper();

        // Orientation 1 draws a vertical line at x: with x 50, lower 0 and upper 100 it runs from
        // (50,-10) to (50,110). If Flags.TOGGLE is true, the horizontal line below is drawn as
        // well.
        if (getOrientation() == 1)
        {
            line = new Line2D.Double(x, min - OFFSET,
                    x, max + OFFSET);
            if (!Flags.TOGGLE)
            {
                graphics.draw(line);
                paintMarker(graphics, x, y);
                return;
            }
        }

        // Horizontal line at y from lower minus 10 to upper plus 10.
        line = new Line2D.Double(min - OFFSET, y,
                max + OFFSET, y);
        graphics.draw(line);
        paintMarker(graphics, x, y);

    }
}
