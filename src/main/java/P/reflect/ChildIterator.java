package P.reflect;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A cursor over a snapshot of nodes: ok() tells whether it stands on a node, node() and current()
 * give it, next() and prev() move, toFirst() and toLast() rewind.
 */
public class ChildIterator implements app.graph.base.ObjectCursor {
    private final List<Node2> items;
    private int pos;

    public ChildIterator(Collection<? extends Node2> nodes) {
        this.items = new ArrayList<>(nodes);
    }

    public boolean ok() {
        return pos >= 0 && pos < items.size();
    }

    public Node2 node() {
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
