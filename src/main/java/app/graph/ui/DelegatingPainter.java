/*
 * Painter adapter that hands layer and hover painting unchanged to a wrapped NodeConfig, while
 * outlines from it pass through the inherited wrap step.
 */
package app.graph.ui;

import java.awt.Graphics2D;

class DelegatingPainter extends PainterAdapter {
	private final NodeConfig painter;

	DelegatingPainter(NodeConfig painter) {
		this.painter = painter;
	}

	public app.graph.geom.Outline hoverOutline(ConfigurableHolder holder)
        {
        	// The outline comes from the delegate and is then wrapped for the same holder, unlike
        	// the paint methods, which forward as is.
        	return wrap(holder, painter.hoverOutline(holder));
        }

	public app.graph.geom.Outline outline(ConfigurableHolder holder)
        {
        	return wrap(holder, painter.outline(holder));
        }

	public void paintLayer(ConfigurableHolder holder, Graphics2D g,
		double x, double y, double symbolDX, double symbolDY)
	{
		painter.paintLayer(holder, g, x, y, symbolDX, symbolDY);
	}

	public void paintHover(ConfigurableHolder holder, Graphics2D g,
		double x, double y, double symbolDX, double symbolDY)
	{
		painter.paintHover(holder, g, x, y, symbolDX, symbolDY);
	}
}
