package P.k;

import app.graph.layout.LayoutContext;
import app.graph.ui.Layout;

/** A layout stage: runs its core layout, if it has one, and adds its own work. */
public abstract class LayoutStage implements Layout {
    private Layout core;

    public void setCore(Layout core) {
        this.core = core;
    }

    /** Runs the core layout on the graph. */
    protected void runCore(LayoutContext graph) {
        if (core != null) {
            core.doLayout(graph);
        }
    }

    /** Whether the core layout can lay out the graph; true without a core. */
    protected boolean coreCanLayout(LayoutContext graph) {
        return core == null || core.canLayout(graph);
    }
}
