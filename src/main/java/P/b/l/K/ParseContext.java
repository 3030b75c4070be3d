package P.b.l.K;

import java.util.Map;

/**
 * The services a handler may look up while GraphML is read, keyed by their type.
 */
public class ParseContext {
    private final Map lookups;

    public ParseContext(Map lookups) {
        this.lookups = lookups;
    }

    /** The service of the given type, or null. */
    public Object lookup(Class type) {
        return lookups.get(type);
    }
}
