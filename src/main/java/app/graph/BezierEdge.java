package app.graph;

import app.graph.ui.LayoutGraph;

/**
 * An edge realizer of the bezier kind, written with type "bezier".
 */
public class BezierEdge extends LayoutGraph {
    public BezierEdge() {
    }

    public BezierEdge(LayoutGraph source) {
        super(source);
    }

    public LayoutGraph createCopy(LayoutGraph source) {
        return new BezierEdge(source);
    }
}
