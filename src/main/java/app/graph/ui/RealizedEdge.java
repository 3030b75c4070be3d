/*
 * Binds a graph edge to its realizer when the edge is built: the edge keeps the realizer and hands
 * itself back through setEdge, so each reaches the other.
 */
package app.graph.ui;

import P.reflect.Edge;
import P.reflect.Node2;

/**
 * An edge of a GraphView together with its realizer.
 */
public class RealizedEdge extends Edge {
    LayoutGraph realizer;

    public RealizedEdge(GraphView graph, Node2 source, Edge sourceRef, Node2 target, Edge targetRef,
                        int sourceStyle, int targetStyle, LayoutGraph realizer) {
        super(graph, source, sourceRef, target, targetRef, sourceStyle, targetStyle);
        this.realizer = realizer;
        realizer.setEdge(this);
    }
}
