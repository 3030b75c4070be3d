/*
 * Hot spot painter whose paint method draws nothing for any node.
 */
package app.graph.ui;

import java.awt.Graphics2D;

class NoHotSpotPainter implements HotSpotPainter {
	public void paintHotSpots(Component2 n, Graphics2D g)
	{
	}
}
