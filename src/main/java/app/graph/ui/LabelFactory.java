package app.graph.ui;

/**
 * Creates the labels of a profile.
 */
public interface LabelFactory {
}
