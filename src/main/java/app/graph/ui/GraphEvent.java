/*
 * Holds one property change on a graph element: the constructor sets each final field once, and
 * each getter returns its field as stored.
 */
package app.graph.ui;

/**
 * A property of a graph element changed: the element, the property name, the old and new value.
 */
public class GraphEvent {
    private final GraphView graph;
    /**
     * The changed element itself, kept apart from the graph that holds it.
     */
    private final Object source;
    private final String propertyName;
    private final Object oldValue;
    private final Object newValue;

    /**
     * No argument is checked, so a null reaches its getter as is.
     */
    public GraphEvent(GraphView graph, Object source, String propertyName, Object oldValue, Object newValue) {
        this.graph = graph;
        this.source = source;
        this.propertyName = propertyName;
        this.oldValue = oldValue;
        this.newValue = newValue;
    }

    public GraphView getGraph() {
        return graph;
    }

    public Object getSource() {
        return source;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public Object getOldValue() {
        return oldValue;
    }

    public Object getNewValue() {
        return newValue;
    }
}
