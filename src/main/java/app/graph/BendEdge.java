/*
 * Keeps one smoothing flag on an edge realizer, copied from a BendEdge source and left false for
 * any other source.
 */
package app.graph;

import app.graph.ui.LayoutGraph;

/**
 * An edge realizer of straight segments whose bends may be smoothed.
 */
public class BendEdge extends LayoutGraph {
    private boolean smoothBends;

    public BendEdge() {
    }

    public BendEdge(LayoutGraph source) {
        super(source);
        // Other realizer kinds give only the superclass's state; smoothing stays off.
        if (source instanceof BendEdge) {
            smoothBends = ((BendEdge) source).smoothBends;
        }
    }

    public LayoutGraph createCopy(LayoutGraph source) {
        return new BendEdge(source);
    }

    public boolean isSmoothBends() {
        return smoothBends;
    }

    public void setSmoothBends(boolean smoothBends) {
        this.smoothBends = smoothBends;
    }
}
