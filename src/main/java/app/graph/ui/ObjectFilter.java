package app.graph.ui;

import P.reflect.Node2;
import app.graph.util.Filter;

/**
 * Tests objects; for a graph it gives the filter of the graph's nodes that pass the test.
 */
public interface ObjectFilter {
    boolean test(Object obj);

    default Filter forGraph(GraphView graph) {
        return new GraphNodeFilter(this, graph);
    }

    /** Whether obj is a node of the graph that passes the filter. */
    static boolean accepts(ObjectFilter filter, Object obj, GraphView graph) {
        return obj instanceof Node2 && graph.contains((Node2) obj) && filter.test(obj);
    }
}
