package P.b.l.l;

import java.util.Map;

/**
 * The graph item being written, the properties of the write and the services a handler may look
 * up, keyed by their type.
 */
public class WriteContext {
    private final Object currentItem;
    private final Map properties;
    private final Map lookups;

    public WriteContext(Object currentItem, Map properties, Map lookups) {
        this.currentItem = currentItem;
        this.properties = properties;
        this.lookups = lookups;
    }

    public Object getCurrentItem() {
        return currentItem;
    }

    /** The property of the given name, or null. */
    public Object getProperty(String name) {
        return properties.get(name);
    }

    /** The service of the given type, or null. */
    public Object lookup(Class type) {
        return lookups.get(type);
    }
}
