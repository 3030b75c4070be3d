package app.graph.ui;

/**
 * The key bindings of a generic node configuration.
 */
public interface KeyBindings {
}
