package app.graph.ui;

/**
 * Creates the bends of a profile.
 */
public interface BendFactory {
}
