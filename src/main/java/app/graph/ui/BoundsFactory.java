/*
 * Callback that builds a drawable overlay covering a given rectangle, as HighlightRect.FACTORY
 * does.
 */
package app.graph.ui;

import java.awt.geom.Rectangle2D;

interface BoundsFactory {
	Drawable createOverlay(Rectangle2D bounds);
}
