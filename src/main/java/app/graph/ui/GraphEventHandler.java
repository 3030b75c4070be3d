package app.graph.ui;

import app.graph.reflect.GraphEvent;
import app.graph.reflect.GraphListener;

/**
 * Notifies the owner when an EDGE_REMOVED graph event concerns its watched element.
 */
class GraphEventHandler implements GraphListener
{
    private final ElementWatcher owner;

    GraphEventHandler(ElementWatcher owner)
    {
        this.owner = owner;
    }

    public void onGraphEvent(GraphEvent e)
    {
        // equals is called on the event data, so EDGE_REMOVED events must carry non-null data.
        if (e.getType() == GraphEvent.EDGE_REMOVED
                && e.getData().equals(ElementWatcher.getWatchedElement(owner)))
        {
            owner.handleRemoval();
        }
    }

}
