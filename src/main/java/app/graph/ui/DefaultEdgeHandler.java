package app.graph.ui;

import app.graph.reflect.GraphEvent;
import app.graph.reflect.GraphListener;

/**
 * Shows an edge created in, changed in or removed from a graph view in the views registered with
 * that graph.
 */
class DefaultEdgeHandler implements GraphListener {
    public void onGraphEvent(GraphEvent e) {
        int type = e.getType();
        if (type == GraphEvent.EDGE_CREATED || type == GraphEvent.EDGE_REMOVED || type == GraphEvent.EDGE_CHANGED) {
            ((GraphView) e.getGraph()).updateLabels();
        }
    }
}
