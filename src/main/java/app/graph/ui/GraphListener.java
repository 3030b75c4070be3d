package app.graph.ui;

/**
 * Is told when a property of a graph or of one of its elements changes.
 */
public interface GraphListener {
    void onGraph2DEvent(GraphEvent e);
}
