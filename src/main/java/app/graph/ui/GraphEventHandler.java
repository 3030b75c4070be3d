package app.graph.ui;

import app.graph.reflect.GraphEvent;
import app.graph.reflect.GraphListener;

/**
 * Notifies the owner when a graph event of type 3 concerns its watched element.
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
        // equals is called on the event data, so events of type 3 must carry non-null data.
        if (e.getType() == 3
                && e.getData().equals(ElementWatcher.getWatchedElement(owner)))
        {
            owner.handleRemoval();
        }
    }

}
