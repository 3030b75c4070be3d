package app.graph.ui;

/**
 * What a Provider supplies.
 */
public interface ProvidedObject {
}
