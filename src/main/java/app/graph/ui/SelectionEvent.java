package app.graph.ui;

/**
 * The selection of a graph changed; the subject is the element whose state changed.
 */
public class SelectionEvent {
    private final GraphView graph;
    private final Object subject;

    public SelectionEvent(GraphView graph, Object subject) {
        this.graph = graph;
        this.subject = subject;
    }

    public GraphView getGraph() {
        return graph;
    }

    public Object getSubject() {
        return subject;
    }
}
