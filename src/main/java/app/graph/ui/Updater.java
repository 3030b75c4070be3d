package app.graph.ui;

/**
 * Something that brings itself up to date when its update task runs.
 */
public interface Updater {
    void update();
}
