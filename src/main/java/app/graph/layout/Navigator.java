package app.graph.layout;

import P.reflect.ChildIterator;
import P.reflect.Node2;

/**
 * Steps from a node to its neighbours along the edges of a graph.
 */
public interface Navigator {
    ChildIterator successors(Node2 node);

    ChildIterator predecessors(Node2 node);
}
