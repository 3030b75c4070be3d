package app.graph.ui;

import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;

public class EdgeRouter implements EdgePositionChooser
{

	public byte choosePosition( LayoutGraph layoutGraph, NodeList positions,
								GeneralPath pathTemplate, Point2D fromPoint, Point2D toPoint )
	{
		boolean straight = false;
		// Edges that are not loops always take routeDefault.
		if ( layoutGraph.getEdge().isSelfLoop() )
		{
			if ( positions.isEmpty() )
			{
				// without points, place one above the source component
				Component2 component = layoutGraph.getSourceComponent();
				// Places the point 10 above the top of the source component, e.g. y 100 and height
				// 30 give 60.
				layoutGraph.addPoint( component.getX(),
					component.getY() - 10 - component.getHeight() );
			}
			// Read after the possible addPoint; only a loop with exactly one position takes
			// routeLoop.
			straight = positions.size() == 1;
		}
		if ( straight )
		{
			return EdgeRoutes.routeLoop( layoutGraph, pathTemplate, fromPoint, toPoint );
		}
		return EdgeRoutes.routeDefault( layoutGraph, pathTemplate, fromPoint, toPoint );
	}

}
