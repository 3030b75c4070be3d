/*
 * Runs a Router over a layout context with a temporary routing filter, then updates the marked
 * edges. The filter, built from the context's marker data, is registered under the routing key
 * only while the router runs. Afterwards each edge whose marker equals MARKED is passed to
 * LayoutUtil.updateEdge.
 */
package app.graph.ui;

import app.graph.layout.LayoutContext;
import app.graph.layout.LayoutUtil;
import app.graph.layout.routing.core.Router;
import P.reflect.Edge;
import P.reflect.EdgeIterator;
import P.reflect.NodeMap;

class RouterLayout implements Layout
{

	private final Router router;

	RouterLayout( Router router )
	{
		this.router = router;
	}

	public boolean canLayout( LayoutContext layoutContext )
	{
		// Accepts every context, whatever data it holds.
		return true;
	}

	public void doLayout( LayoutContext layoutContext )
	{
		boolean broken = Component2.broken;
		final NodeMap edgeMarkers = layoutContext.getDataProvider( LayoutKeys.MARKER_KEY );
		layoutContext.addDataProvider( LayoutKeys.ROUTING_KEY, new MarkedEdgeFilter( this, edgeMarkers ) );
		router.doLayout( layoutContext );
		// Removed right after routing so the filter does not stay in the context; if the router
		// throws, this removal is skipped.
		layoutContext.removeDataProvider( LayoutKeys.ROUTING_KEY );
		EdgeIterator eit = layoutContext.edges();
		while ( eit.ok() )
		{
			Edge e = eit.edge();
			// Only edges whose marker is MARKED are updated after routing.
			if ( edgeMarkers.get( e ) == LayoutKeys.MARKED )
			{
				LayoutUtil.updateEdge( layoutContext, e );
			}
			eit.next();
			if ( broken )
			{
				break;
			}
		}
	}

}
