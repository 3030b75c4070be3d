package app.graph.ui;

/**
 * An object that an ActionHandler acts on.
 */
public interface DiagramHolder {
}
