/*
 * Paints a node layout under given flags, and a hot spot at a pixel size.
 */
package app.graph.ui;

import java.awt.Graphics2D;

interface IndexedPainter {
	void paintNode(Graphics2D g, int flags, LayoutGraph layout);

	void paintHotSpot(Graphics2D g, int pixelSize, Component2 node);
}
