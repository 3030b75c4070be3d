package P.d;

import java.util.HashMap;
import java.util.Map;

import P.reflect.ChildIterator;
import P.reflect.EdgeIterator;
import app.graph.anim.AnimationObject;
import app.graph.anim.AnimationPlayer;
import app.graph.layout.EdgeLayout;
import app.graph.layout.GraphLayout;
import app.graph.layout.NodeLayout;
import app.graph.ui.ConnectionAnimator;
import app.graph.ui.GraphComponent;
import app.graph.ui.GraphView;
import app.graph.ui.Layout;
import app.graph.ui.LayoutGraph;

/**
 * Runs layouts for views: on a copy of the graph, then morphs the view's graph into the result
 * (with the settings of getMorph) or, when not animated, applies it at once.
 */
public class LayoutExecutor {
    final Map<Class<?>, Object> services = new HashMap<>();
    private final ConnectionAnimator morph = new ConnectionAnimator();
    private boolean animated = true;

    /** Offers a service to the tasks, e.g. a P.d.l.F that is told before a layout changes a graph. */
    public <T> void putService(Class<T> type, T service) {
        services.put(type, service);
    }

    public void setAnimated(boolean animated) {
        this.animated = animated;
    }

    /** The morph settings: duration, and whether it is eased (smooth). */
    public ConnectionAnimator getMorph() {
        return morph;
    }

    /**
     * Lays out the view's graph (or its selected nodes) and shows the result; the error listener
     * hears of a failure and the done listener runs in the end in any case.
     */
    public void doLayout(GraphComponent view, Layout layout, boolean selectedOnly,
                         ErrorListener errors, Runnable done) {
        new ListeningTask(this, view, view.getGraph(), layout, selectedOnly, errors, done).run();
    }

    AnimationPlayer createPlayer() {
        return new AnimationPlayer();
    }

    /** The morph of the view into the layout, or null when not animated. */
    AnimationObject createMorph(GraphComponent view, GraphView graph, GraphLayout layout) {
        if (!animated) {
            return null;
        }
        ConnectionAnimator animation = new ConnectionAnimator(view, layout);
        animation.setDuration(morph.getDuration());
        return animation;
    }

    /** Puts the nodes and edges where the layout says, at once. */
    void apply(GraphView graph, GraphLayout layout) {
        for (ChildIterator it = graph.nodes(); it.ok(); it.next()) {
            NodeLayout n = layout.getNodeLayout(it.node());
            if (n != null) {
                graph.nodeRealizerOf(it.node()).setFrame(n.getX(), n.getY(), n.getWidth(), n.getHeight());
            }
        }
        for (EdgeIterator it = graph.edges(); it.ok(); it.next()) {
            EdgeLayout e = layout.getEdgeLayout(it.edge());
            if (e != null) {
                LayoutGraph r = graph.edgeRealizerOf(it.edge());
                r.clearPoints();
                for (int i = 0; i < e.pointCount(); i++) {
                    r.addPoint(e.getPoint(i).x, e.getPoint(i).y);
                }
                r.setSourcePoint(e.getSourcePoint());
                r.setTargetPoint(e.getTargetPoint());
            }
        }
        graph.updateLabels();
    }
}
