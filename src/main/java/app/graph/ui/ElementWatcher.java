package app.graph.ui;

import P.reflect.BranchNode;

/**
 * Watches an edge of a graph and notes when it is removed.
 */
public class ElementWatcher {
    private final BranchNode graph;
    private final Object element;
    private final GraphEventHandler handler = new GraphEventHandler(this);
    private boolean removed;

    public ElementWatcher(BranchNode graph, Object element) {
        this.graph = graph;
        this.element = element;
        graph.addListener(handler);
    }

    static Object getWatchedElement(ElementWatcher watcher) {
        return watcher.element;
    }

    /** The element is gone: remembers it and stops listening. */
    void handleRemoval() {
        removed = true;
        graph.removeListener(handler);
    }

    public boolean isRemoved() {
        return removed;
    }
}
