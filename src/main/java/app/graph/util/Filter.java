package app.graph.util;

/**
 * Accepts or rejects objects.
 */
public interface Filter {
    boolean accept(Object obj);
}
