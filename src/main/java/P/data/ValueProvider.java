package P.data;

/**
 * Turns a value into the value that stands for it.
 */
public abstract class ValueProvider {
    public abstract Object get(Object value);
}
