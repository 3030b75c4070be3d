package app.graph.ui;

import app.graph.layout.routing.core.Router;

/**
 * The keys under which a routing layout finds its data, and the marker of the edges to route.
 */
final class LayoutKeys {
    /** The NodeMap that gives each edge its marker. */
    static final Object MARKER_KEY = "LayoutKeys.MARKER";

    /** The data that tells the router which edges to route. */
    static final Object ROUTING_KEY = Router.SELECTED_EDGES_KEY;

    /** The marker of an edge to route. */
    static final Object MARKED = "LayoutKeys.MARKED";
}
