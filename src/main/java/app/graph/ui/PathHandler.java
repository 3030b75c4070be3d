package app.graph.ui;

import app.graph.geom.PathPosition;
import app.graph.geom.PointDouble;
import app.graph.layout.EdgeLayout;
import app.graph.layout.LayoutContext;
import app.graph.layout.NodeLayout;

/**
 * Decides how a point dragged along an edge path snaps: to which bend and to which anchor.
 */
public interface PathHandler {
    /** True when the path runs against the edge direction, which turns the angle around. */
    boolean isReversed();

    /** The position of the bend at the location, given the graph's layouts. */
    PathPosition findBend(PointDouble location, LayoutContext graph, NodeLayout[] nodes,
            EdgeLayout[] edges, PathAnchor anchor);

    /** The anchor for the position, starting from the given one; mode says how to search. */
    PathAnchor computeAnchor(PathPosition position, LayoutContext graph, PathAnchor anchor, byte mode);
}
