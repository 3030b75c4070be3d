/*
 * Keeps a DecoratedFactory attached to whichever graph a component currently shows, reacting to
 * graph property changes.
 */
package app.graph.ui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class GraphChangeListener implements PropertyChangeListener {

    private final DecoratedFactory factory;

    GraphChangeListener(final DecoratedFactory factory) {
        this.factory = factory;
    }

    // move registration over when the component's graph is replaced
    public void propertyChange(final PropertyChangeEvent event) {
        // Only the "Graph2D" property counts. The old graph is null on first assignment, so
        // removal is skipped then, and refresh runs after the new graph is added.
        if("Graph2D".equals(event.getPropertyName())) {
            final GraphView oldGraph = (GraphView) event.getOldValue();
            final GraphView newGraph = (GraphView) event.getNewValue();

            if(oldGraph != null)
                factory.removeGraph(oldGraph);

            factory.addGraph(newGraph);
            factory.refresh();
        }
    }

}
