/*
 * Chooses how an edge path is built: a self-loop with exactly one bend takes the loop route, and
 * every other edge takes the default route.
 */
package app.graph.ui;

import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;

public class EdgeRouter implements EdgePositionChooser
{

	public byte choosePosition( LayoutGraph layoutGraph, NodeList bends,
								GeneralPath pathTemplate, Point2D fromPoint, Point2D toPoint )
	{
		boolean loopWithOneBend = false;
		if ( layoutGraph.getEdge().isSelfLoop() )
		{
			// A self-loop with no bends gets one point above its source, at y minus height minus
			// 10; for example, a source at (50, 100) with height 30 gives (50, 60).
			if ( bends.isEmpty() )
			{
				// without points, place one above the source component
				Component2 sourceNr = layoutGraph.getSourceComponent();
				layoutGraph.addPoint( sourceNr.getX(),
					sourceNr.getY() - 10 - sourceNr.getHeight() );
			}
			loopWithOneBend = bends.size() == 1;
		}
		if ( loopWithOneBend )
		{
			return EdgeRoutes.routeLoop( layoutGraph, pathTemplate, fromPoint, toPoint );
		}
		return EdgeRoutes.routeDefault( layoutGraph, pathTemplate, fromPoint, toPoint );
	}

}
