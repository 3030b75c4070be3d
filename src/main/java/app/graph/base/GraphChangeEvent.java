package app.graph.base;

import app.graph.reflect.GraphEvent;

/**
 * The structural graph event under the name the graph classes fire it by.
 */
public class GraphChangeEvent extends GraphEvent {
    public GraphChangeEvent(Object graph, byte type, Object data) {
        super(graph, type, data);
    }
}
