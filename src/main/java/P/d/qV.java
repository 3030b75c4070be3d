package P.d;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.swing.SwingUtilities;

import P.i.K;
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
 * result in the view (l prepares, P plays) and finishes (l()). A failure is kept in O.
 */
abstract class qV {
    /** The services of the owner, by their class. */
    final Map<Class<?>, Object> b;
    final GraphView u;
    final GraphComponent K;
    Throwable O;
    private final Layout layout;
    private final boolean selected;
    private GraphLayout result;

    qV(Pq owner, GraphComponent host, GraphView graph, Layout layout, boolean selected) {
        b = owner.services;
        u = graph;
        K = host;
        this.layout = layout;
        this.selected = selected;
    }

    /**
     * Lays out the copy, its edges mapped to the originals under dd.K, if the layout can; keeps
     * where its nodes and edges stand, by their originals.
     */
    void k() {
        try {
            ObjectCursor scope = selected ? u.getSelectedNodes() : u.nodes();
            GraphView copy = new GraphView(u, scope);
            Set<Node2> in = new HashSet<>();
            for (scope.toFirst(); scope.ok(); scope.next()) {
                in.add((Node2) scope.current());
            }
            Map<Object, Edge> originals = new HashMap<>();
            int i = 0;
            for (EdgeIterator it = u.edges(); it.ok(); it.next()) {
                if (in.contains(it.edge().getSourceNode()) && in.contains(it.edge().getTargetNode())) {
                    originals.put(copy.getEdge(i++), it.edge());
                }
            }
            copy.addDataProvider(dd.K, new K() {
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
            O = e;
        }
    }

    /** Runs the step on the event thread. */
    void P(Runnable step) {
        if (SwingUtilities.isEventDispatchThread()) {
            step.run();
        } else {
            try {
                SwingUtilities.invokeAndWait(step);
            } catch (Exception e) {
                O = e;
            }
        }
    }

    /** Shows the result of a run without failure, if the layout ran. */
    void show() {
        if (O == null && result != null) {
            try {
                l(result);
                P(result);
            } catch (RuntimeException e) {
                O = e;
            }
        }
    }

    protected abstract void l(GraphLayout request);

    protected abstract void P(GraphLayout request);

    /** Finishes the run: the view shows the graph anew. */
    protected void l() {
        K.updateView();
    }
}
