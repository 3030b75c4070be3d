package app.graph.util;

/**
 * A value that can be read and set.
 */
public interface Settable {
    double getValue();

    void setValue(double value);
}
