/*
 * Six yes/no checks, one node and one edge form each for insertion, retention and removal.
 */
package app.graph.ui;

import P.reflect.Edge;
import P.reflect.Node2;

/**
 * Defines edit policy methods.
 */
public interface EditPolicy {
    boolean acceptInsertion(final Node2 node);

    boolean acceptInsertion(final Edge edge);

    boolean acceptRetention(final Node2 node);

    boolean acceptRetention(final Edge edge);

    boolean acceptRemoval(final Node2 node);

    boolean acceptRemoval(final Edge edge);

}
