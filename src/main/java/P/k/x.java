package P.k;

import app.graph.layout.LayoutContext;
import app.graph.ui.Layout;

/** A layout stage: runs its core layout, if it has one, and adds its own work. */
public abstract class x implements Layout {
    private Layout core;

    public void setCore(Layout core) {
        this.core = core;
    }

    /** Runs the core layout on the graph. */
    protected void P_8(LayoutContext graph) {
        if (core != null) {
            core.doLayout(graph);
        }
    }

    /** Whether the core layout can lay out the graph; true without a core. */
    protected boolean P(LayoutContext graph) {
        return core == null || core.canLayout(graph);
    }
}
