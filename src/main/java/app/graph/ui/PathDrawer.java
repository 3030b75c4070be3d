package app.graph.ui;

import java.awt.geom.GeneralPath;

/**
 * Draws an edge path for a layout graph from the given positions and path state.
 */
public abstract interface PathDrawer
{

	public abstract void draw( LayoutGraph layoutGraph, NodeList positions, GeneralPath path, PathState edgePathResult );
}
