/*
 * Walks a copy of a bend collection taken at construction, so later changes to that collection do
 * not reach it. Callers test ok() before bend() or current(), advance with next() and rewind with
 * toFirst().
 */
package app.graph.ui;

import app.graph.base.ObjectCursor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A cursor over a snapshot of bends.
 */
public class BendCursor implements ObjectCursor {
    private final List<Bend> items;
    private int pos;

    public BendCursor(Collection<Bend> bends) {
        items = new ArrayList<>(bends);
    }

    public boolean ok() {
        return pos < items.size();
    }

    /**
     * Past the end this throws IndexOutOfBoundsException.
     */
    public Bend bend() {
        return items.get(pos);
    }

    public Object current() {
        return items.get(pos);
    }

    public void next() {
        pos++;
    }

    public void toFirst() {
        pos = 0;
    }

    public int size() {
        return items.size();
    }
}
