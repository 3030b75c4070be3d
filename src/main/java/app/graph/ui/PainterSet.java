package app.graph.ui;

/**
 * The painter set of a generic node configuration.
 */
public interface PainterSet {
}
