package app.graph.ui;

import java.util.Iterator;

/**
 * The order in which the items of a graph view are visited; types selects the kinds of items.
 */
public interface TraversalPolicy {
    Iterator iteratorForward(GraphView graph, int types);

    Iterator iteratorBackward(GraphView graph, int types);
}
