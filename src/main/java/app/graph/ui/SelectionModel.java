package app.graph.ui;

/**
 * The selection model of a generic node configuration.
 */
public interface SelectionModel {
}
