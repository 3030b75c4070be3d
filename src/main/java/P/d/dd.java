package P.d;

import java.awt.geom.Rectangle2D;

import P.k.x;
import P.q.e;
import P.reflect.Edge;
import app.graph.layout.LayoutContext;
import app.graph.ui.GraphView;
import app.graph.ui.Layout;

/**
 * Places edge ends at the ports they are bound to after a layout: each end onto its port, or all
 * ends at one port stacked on one shared point of the node's outline.
 */
public class dd {
    /** The key of the map from the edges of a layout graph to the edges of the view. */
    public static final Object K = "dd.viewEdges";

    private final boolean attachEnds;

    /** With attachEnds each end goes onto its port; else the ends at one port are stacked. */
    public dd(boolean attachEnds) {
        this.attachEnds = attachEnds;
    }

    boolean K() {
        return attachEnds;
    }

    /** A stage that runs the core layout (if any), then places the edge ends. */
    public x createStage(Layout core) {
        x stage = new SnapLayout(this, null);
        stage.setCore(core);
        return stage;
    }

    /** Lays out the view's own graph with the stage. */
    public void doLayout(GraphView graph, Layout core) {
        createStage(core).doLayout(graph);
        graph.updateLabels();
    }

    /** The map of the graph's edges to the view's under K; without one the graph is the view. */
    e P(LayoutContext graph) {
        e map = graph.getDataProvider(K);
        return map != null ? map : new IdentityGetter(this);
    }

    static Rectangle2D l_4() {
        return new Rectangle2D.Double();
    }

    /** Whether the flags let the end of the edge move; without flags every end may. */
    static boolean l(e flags, Edge edge) {
        return flags == null || flags.getBool(edge);
    }
}
