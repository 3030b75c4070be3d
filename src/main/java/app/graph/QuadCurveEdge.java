package app.graph;

import app.graph.ui.LayoutGraph;

/**
 * An edge realizer drawn as quadratic curves through its bends; straightness runs from 0 (round)
 * to 1 (straight segments).
 */
public class QuadCurveEdge extends LayoutGraph {
    private double straightness = 0.1;

    public QuadCurveEdge() {
    }

    public QuadCurveEdge(LayoutGraph source) {
        super(source);
        if (source instanceof QuadCurveEdge) {
            straightness = ((QuadCurveEdge) source).straightness;
        }
    }

    public LayoutGraph createCopy(LayoutGraph source) {
        return new QuadCurveEdge(source);
    }

    public double getStraightness() {
        return straightness;
    }

    public void setStraightness(double straightness) {
        this.straightness = straightness;
    }
}
