/*
 * Holds the arc settings of an edge realizer: a type byte, a height and a ratio, which the copy
 * constructor and createCopy carry over only from another ArcEdge.
 */
package app.graph;

import app.graph.ui.LayoutGraph;

/**
 * An edge realizer drawn as an arc whose height is fixed (type 0) or a ratio of its length (type 1).
 */
public class ArcEdge extends LayoutGraph {
    public static final byte FIXED_HEIGHT = 0;
    public static final byte FIXED_RATIO = 1;

    private byte arcType = FIXED_HEIGHT;
    private float arcHeight;
    /**
     * Starts at 1, unlike the height, which starts at 0.
     */
    private float arcRatio = 1;

    public ArcEdge() {
    }

    public ArcEdge(LayoutGraph source) {
        super(source);
        // Other realizer classes pass on only the superclass's state; the arc fields keep type 0,
        // height 0 and ratio 1.
        if (source instanceof ArcEdge) {
            ArcEdge arc = (ArcEdge) source;
            arcType = arc.arcType;
            arcHeight = arc.arcHeight;
            arcRatio = arc.arcRatio;
        }
    }

    public LayoutGraph createCopy(LayoutGraph source) {
        return new ArcEdge(source);
    }

    public byte getArcType() {
        return arcType;
    }

    public void setArcType(byte arcType) {
        this.arcType = arcType;
    }

    public float getArcHeight() {
        return arcHeight;
    }

    public void setArcHeight(float arcHeight) {
        this.arcHeight = arcHeight;
    }

    public float getArcRatio() {
        return arcRatio;
    }

    public void setArcRatio(float arcRatio) {
        this.arcRatio = arcRatio;
    }
}
