package P.i;

import P.q.DataMap;
import app.graph.util.DataAdapter;

/** Data bound to the items of a graph; subclasses answer what they hold: null and false elsewhere. */
public abstract class DataMapAdapter extends DataAdapter implements DataMap {
    public Object get(Object key) {
        return null;
    }

    public boolean getBool(Object key) {
        return false;
    }
}
