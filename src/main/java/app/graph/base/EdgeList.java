/*
 * Gathers edges into the inherited item list and hands them back as an edge iterator over a list
 * built at each call.
 */
package app.graph.base;

import P.reflect.Edge;
import P.reflect.EdgeIterator;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of edges with an edge cursor.
 */
public class EdgeList extends ObjectList {
    public EdgeList() {
    }

    public EdgeList(Edge edge) {
        super(edge);
    }

    public EdgeList(EdgeIterator edges) {
        for (edges.toFirst(); edges.ok(); edges.next()) {
            append(edges.edge());
        }
    }

    public EdgeIterator edges() {
        List<Edge> edges = new ArrayList<>();
        // Each item must be an Edge, or the cast throws.
        for (Object o : items) {
            edges.add((Edge) o);
        }
        return new EdgeIterator(edges);
    }
}
