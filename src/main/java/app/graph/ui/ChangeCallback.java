package app.graph.ui;

/**
 * Told when the thing it watches is added and when it is removed again.
 */
public interface ChangeCallback {
    void added();

    void removed();
}
