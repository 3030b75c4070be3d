package app.graph.ui;

/**
 * Creates the user interface parts of a profile.
 */
public interface UiFactory {
}
