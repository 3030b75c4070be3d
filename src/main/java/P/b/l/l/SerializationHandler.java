package P.b.l.l;

/**
 * Writes the item of a WriteEvent as XML, and marks the event handled if it did.
 */
public interface SerializationHandler {
    void write(WriteEvent event) throws WriteException;
}
