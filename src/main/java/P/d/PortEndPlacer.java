package P.d;

import java.awt.geom.Rectangle2D;

import P.k.LayoutStage;
import P.q.DataMap;
import P.reflect.Edge;
import app.graph.layout.LayoutContext;
import app.graph.ui.GraphView;
import app.graph.ui.Layout;

/**
 * Places edge ends at the ports they are bound to after a layout: each end onto its port, or all
 * ends at one port stacked on one shared point of the node's outline.
 */
public class PortEndPlacer {
    /** The key of the map from the edges of a layout graph to the edges of the view. */
    public static final Object VIEW_EDGES = "PortEndPlacer.viewEdges";

    private final boolean attachEnds;

    /** With attachEnds each end goes onto its port; else the ends at one port are stacked. */
    public PortEndPlacer(boolean attachEnds) {
        this.attachEnds = attachEnds;
    }

    boolean attachesEnds() {
        return attachEnds;
    }

    /** A stage that runs the core layout (if any), then places the edge ends. */
    public LayoutStage createStage(Layout core) {
        LayoutStage stage = new SnapLayout(this, null);
        stage.setCore(core);
        return stage;
    }

    /** Lays out the view's own graph with the stage. */
    public void doLayout(GraphView graph, Layout core) {
        createStage(core).doLayout(graph);
        graph.updateLabels();
    }

    /**
     * The map of the graph's edges to the view's under VIEW_EDGES; without one the graph is the
     * view.
     */
    DataMap viewEdges(LayoutContext graph) {
        DataMap map = graph.getDataProvider(VIEW_EDGES);
        return map != null ? map : new IdentityGetter(this);
    }

    static Rectangle2D newFrame() {
        return new Rectangle2D.Double();
    }

    /** Whether the flags let the end of the edge move; without flags every end may. */
    static boolean mayMove(DataMap flags, Edge edge) {
        return flags == null || flags.getBool(edge);
    }
}
