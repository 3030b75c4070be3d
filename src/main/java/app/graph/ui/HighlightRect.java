/*
 * Translucent grey rectangle overlay that fills its area, puts back the previous colour and
 * answers hit and bounds queries from the same rectangle. Instances come only from FACTORY,
 * because the constructor is private.
 */
package app.graph.ui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

class HighlightRect implements Drawable {
	private Rectangle2D.Double rect = new Rectangle2D.Double();
	/**
	 * Alpha 100 of 255 lets the graph show through the fill.
	 */
	private Color fillColor = new Color(100, 100, 100, 100);

	/** Creates highlights covering the given bounds. */
	static final BoundsFactory FACTORY = bounds -> {
		HighlightRect h = new HighlightRect();
		h.setRect(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight());
		return h;
	};

	public void setRect(double x, double y, double w, double h)
	{
		rect.setRect(x, y, w, h);
	}

	public void paint(Graphics2D g)
	{
		Color oldColor = g.getColor();
		g.setColor(fillColor);
		g.fill(rect);
		g.setColor(oldColor);
	}

	public boolean contains(double x, double y)
	{
		return rect.contains(x, y);
	}

	public Rectangle getBounds()
	{
		return rect.getBounds();
	}

	private HighlightRect() {
    	}
}
