package app.graph;

import app.graph.ui.LayoutGraph;

/**
 * An edge realizer of the spline kind, written with type "spline".
 */
public class SplineEdge extends LayoutGraph {
    public SplineEdge() {
    }

    public SplineEdge(LayoutGraph source) {
        super(source);
    }

    public LayoutGraph createCopy(LayoutGraph source) {
        return new SplineEdge(source);
    }
}
