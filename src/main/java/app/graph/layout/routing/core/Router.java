package app.graph.layout.routing.core;

import P.reflect.Edge;
import P.reflect.EdgeIterator;
import app.graph.layout.EdgeLayout;
import app.graph.layout.LayoutContext;
import app.graph.layout.NodeLayout;
import app.graph.util.DataAdapter;

/**
 * Routes edges orthogonally: an edge leaves its source horizontally and turns once, above or below
 * the center of its target.
 */
public class Router {
    /** Key of the DataAdapter that selects the edges to route; without it every edge is routed. */
    public static final Object SELECTED_EDGES_KEY = "Router.SELECTED_EDGES";

    public void doLayout(LayoutContext layoutContext) {
        DataAdapter selected = layoutContext.getDataProvider(SELECTED_EDGES_KEY);
        for (EdgeIterator edges = layoutContext.edges(); edges.ok(); edges.next()) {
            Edge edge = edges.edge();
            if (selected == null || selected.getBool(edge)) {
                route(layoutContext, edge);
            }
        }
    }

    private static void route(LayoutContext layoutContext, Edge edge) {
        NodeLayout source = layoutContext.asNodeItem(edge.getSourceNode());
        NodeLayout target = layoutContext.asNodeItem(edge.getTargetNode());
        double sy = source.getY() + source.getHeight() / 2;
        double tx = target.getX() + target.getWidth() / 2;
        EdgeLayout path = layoutContext.asEdgeItem(edge);
        path.reset();
        // A bend is needed only when the centers share neither a row nor a column.
        if (tx != source.getX() + source.getWidth() / 2 && sy != target.getY() + target.getHeight() / 2) {
            path.addPoint(tx, sy);
        }
    }
}
