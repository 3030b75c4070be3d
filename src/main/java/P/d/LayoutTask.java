package P.d;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.swing.SwingUtilities;

import P.i.DataMapAdapter;
import P.reflect.Edge;
import P.reflect.EdgeIterator;
import P.reflect.Node2;
import app.graph.base.ObjectCursor;
import app.graph.layout.GraphLayout;
import app.graph.ui.GraphComponent;
import app.graph.ui.GraphView;
import app.graph.ui.Layout;

/**
 * A layout run for a view: lays out a copy of the graph (or of its selected part), then shows the
 * result in the view (prepare, then play) and finishes (finish). A failure is kept in failure.
 */
abstract class LayoutTask {
    /** The services of the owner, by their class. */
    final Map<Class<?>, Object> services;
    final GraphView graph;
    final GraphComponent view;
    Throwable failure;
    private final Layout layout;
    private final boolean selected;
    private GraphLayout result;

    LayoutTask(LayoutExecutor owner, GraphComponent host, GraphView graph, Layout layout, boolean selected) {
        services = owner.services;
        this.graph = graph;
        view = host;
        this.layout = layout;
        this.selected = selected;
    }

    /**
     * Lays out the copy, its edges mapped to the originals under PortEndPlacer.VIEW_EDGES, if the
     * layout can; keeps where its nodes and edges stand, by their originals.
     */
    void run() {
        try {
            ObjectCursor scope = selected ? graph.getSelectedNodes() : graph.nodes();
            GraphView copy = new GraphView(graph, scope);
            Set<Node2> in = new HashSet<>();
            for (scope.toFirst(); scope.ok(); scope.next()) {
                in.add((Node2) scope.current());
            }
            Map<Object, Edge> originals = new HashMap<>();
            int i = 0;
            for (EdgeIterator it = graph.edges(); it.ok(); it.next()) {
                if (in.contains(it.edge().getSourceNode()) && in.contains(it.edge().getTargetNode())) {
                    originals.put(copy.getEdge(i++), it.edge());
                }
            }
            copy.addDataProvider(PortEndPlacer.VIEW_EDGES, new DataMapAdapter() {
                public Object get(Object edge) {
                    return originals.get(edge);
                }
            });
            if (!layout.canLayout(copy)) {
                return;
            }
            layout.doLayout(copy);
            GraphLayout found = new GraphLayout();
            i = 0;
            for (scope.toFirst(); scope.ok(); scope.next()) {
                found.setNodeLayout((Node2) scope.current(), copy.asNodeItem(copy.getNode(i++)));
            }
            for (Map.Entry<Object, Edge> pair : originals.entrySet()) {
                found.setEdgeLayout(pair.getValue(), copy.asEdgeItem((Edge) pair.getKey()));
            }
            result = found;
        } catch (RuntimeException e) {
            failure = e;
        }
    }

    /** Runs the step on the event thread. */
    void onEventThread(Runnable step) {
        if (SwingUtilities.isEventDispatchThread()) {
            step.run();
        } else {
            try {
                SwingUtilities.invokeAndWait(step);
            } catch (Exception e) {
                failure = e;
            }
        }
    }

    /** Shows the result of a run without failure, if the layout ran. */
    void show() {
        if (failure == null && result != null) {
            try {
                prepare(result);
                play(result);
            } catch (RuntimeException e) {
                failure = e;
            }
        }
    }

    protected abstract void prepare(GraphLayout request);

    protected abstract void play(GraphLayout request);

    /** Finishes the run: the view shows the graph anew. */
    protected void finish() {
        view.updateView();
    }
}
