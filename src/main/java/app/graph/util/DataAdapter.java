package app.graph.util;

/**
 * Boolean data bound to the items of a graph.
 */
public abstract class DataAdapter {
    public abstract boolean getBool(Object obj);
}
