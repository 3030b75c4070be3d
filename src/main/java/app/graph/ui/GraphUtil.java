package app.graph.ui;

import P.reflect.Edge;
import P.reflect.Node2;

import java.util.Collection;
import java.util.Iterator;

/**
 * Selection of items that may lie in different graphs of a group hierarchy.
 */
public final class GraphUtil {
    private GraphUtil() {
    }

    /** Selects each node and edge in the graph that holds it. */
    public static void select(Collection nodes, Collection edges) {
        for (Iterator it = nodes.iterator(); it.hasNext();) {
            Node2 node = (Node2) it.next();
            ((GraphView) node.getGraph()).setSelected(node, true);
        }
        for (Iterator it = edges.iterator(); it.hasNext();) {
            Edge edge = (Edge) it.next();
            ((GraphView) edge.getGraph()).setSelected(edge, true);
        }
    }
}
