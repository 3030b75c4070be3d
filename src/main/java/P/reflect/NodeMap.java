package P.reflect;

/**
 * Data bound to the nodes or edges of a graph, read by key.
 */
public interface NodeMap {
    Object get(Object key);
}
