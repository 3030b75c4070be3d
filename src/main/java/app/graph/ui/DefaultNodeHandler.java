package app.graph.ui;

import app.graph.reflect.GraphEvent;
import app.graph.reflect.GraphListener;

/**
 * Shows a node created in or removed from a graph view in the views registered with that graph.
 */
class DefaultNodeHandler implements GraphListener {
    public void onGraphEvent(GraphEvent e) {
        if (e.getType() == GraphEvent.NODE_CREATED || e.getType() == GraphEvent.NODE_REMOVED) {
            ((GraphView) e.getGraph()).updateLabels();
        }
    }
}
