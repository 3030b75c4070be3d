package app.graph.base;

/**
 * A cursor over a sequence: ok() tells whether it stands on an element, current() gives it,
 * next() moves on and toFirst() rewinds.
 */
public interface ObjectCursor {
    boolean ok();

    Object current();

    void next();

    void toFirst();

    int size();
}
