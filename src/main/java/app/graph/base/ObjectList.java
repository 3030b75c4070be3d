package app.graph.base;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * A list of objects whose cursors run over a snapshot, so the list may change while one is read.
 */
public class ObjectList implements Iterable<Object> {
    protected final List<Object> items;

    public ObjectList() {
        items = new ArrayList<>();
    }

    public ObjectList(Object first) {
        this();
        items.add(first);
    }

    /** A list over the given one: a change to either shows in the other. */
    @SuppressWarnings("unchecked")
    protected ObjectList(List<?> backing) {
        items = (List<Object>) backing;
    }

    public void append(Object o) {
        items.add(o);
    }

    public boolean add(Object o) {
        return items.add(o);
    }

    public boolean remove(Object o) {
        return items.remove(o);
    }

    public void clear() {
        items.clear();
    }

    public Object[] toArray() {
        return items.toArray();
    }

    public Object first() {
        return items.get(0);
    }

    public int size() {
        return items.size();
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public Iterator<Object> iterator() {
        return items.iterator();
    }

    public ObjectCursor cursor() {
        return new ListCursor(items);
    }

    /** A cursor over a snapshot of a collection. */
    public static class ListCursor implements ObjectCursor {
        private final List<Object> snapshot;
        private int pos;

        public ListCursor(Collection<?> items) {
            snapshot = new ArrayList<>(items);
        }

        public boolean ok() {
            return pos >= 0 && pos < snapshot.size();
        }

        public Object current() {
            return snapshot.get(pos);
        }

        public void next() {
            pos++;
        }

        public void toFirst() {
            pos = 0;
        }

        public int size() {
            return snapshot.size();
        }
    }
}
