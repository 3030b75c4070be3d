package P.reflect;

import java.util.Collection;

/**
 * A cursor over a snapshot of edges: ok() tells whether it stands on an edge, edge() and current()
 * give it, next() moves, toFirst() rewinds.
 */
public class EdgeIterator extends app.graph.base.ObjectList.ListCursor {
    public EdgeIterator(Collection<? extends Edge> edges) {
        super(edges);
    }

    public Edge edge() {
        return (Edge) current();
    }
}
