package app.graph.util;

/**
 * A pair of scale values.
 */
public interface Scale {
    double firstValue();

    double secondValue();
}
