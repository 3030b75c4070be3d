package app.graph.ui;

/**
 * Is told when the selection of a graph changes.
 */
public interface TreeContext {
    void onGraph2DSelectionEvent(SelectionEvent e);
}
