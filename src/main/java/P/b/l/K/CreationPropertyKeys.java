package P.b.l.K;

/**
 * The keys of the properties given to the elements created while reading.
 */
public interface CreationPropertyKeys {
    /** The key registered under the given name. */
    Object get(String name);
}
