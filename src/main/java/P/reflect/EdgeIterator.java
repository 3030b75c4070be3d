package P.reflect;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A cursor over a snapshot of edges: ok() tells whether it stands on an edge, edge() and current()
 * give it, next() and prev() move, toFirst() and toLast() rewind.
 */
public class EdgeIterator implements app.graph.base.ObjectCursor {
    private final List<Edge> items;
    private int pos;

    public EdgeIterator(Collection<? extends Edge> edges) {
        this.items = new ArrayList<>(edges);
    }

    public boolean ok() {
        return pos >= 0 && pos < items.size();
    }

    public Edge edge() {
        return items.get(pos);
    }

    public Object current() {
        return items.get(pos);
    }

    public void next() {
        pos++;
    }

    public void prev() {
        pos--;
    }

    public void toFirst() {
        pos = 0;
    }

    public void toLast() {
        pos = items.size() - 1;
    }

    public int size() {
        return items.size();
    }
}
