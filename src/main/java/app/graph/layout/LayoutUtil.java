package app.graph.layout;

import P.reflect.Edge;
import app.graph.ui.LayoutGraph;

/**
 * Steps that layouts share.
 */
public final class LayoutUtil {
    private LayoutUtil() {
    }

    /** Brings the drawing of an edge whose path a layout changed up to date. */
    public static void updateEdge(LayoutContext layoutContext, Edge edge) {
        EdgeLayout layout = layoutContext.asEdgeItem(edge);
        if (layout instanceof LayoutGraph) {
            ((LayoutGraph) layout).invalidate();
        }
    }
}
