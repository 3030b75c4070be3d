/*
 * Carries the underlying cause of a failed GraphML write as a checked exception.
 */
package P.b.l.l;

/**
 * Writing GraphML failed.
 */
public class WriteException extends Exception {
    /**
     * XmlWriter wraps its IOExceptions here, so callers catch only this type.
     */
    public WriteException(Throwable cause) {
        super(cause);
    }
}
