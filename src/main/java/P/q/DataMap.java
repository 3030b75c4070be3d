package P.q;

import P.reflect.NodeMap;

/** Data bound to the items of a graph, read as an object or as a flag. */
public interface DataMap extends NodeMap {
    boolean getBool(Object key);
}
