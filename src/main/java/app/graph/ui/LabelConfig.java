package app.graph.ui;

/**
 * The label part of a named configuration.
 */
public interface LabelConfig {
}
