package P.d;

import java.awt.geom.Rectangle2D;

/** The frame of a node in a layout, into which its accumulators map places. */
final class NodeFrame {
    final Rectangle2D frame;

    NodeFrame(Rectangle2D frame) {
        this.frame = frame;
    }

    void setFrame(double x, double y, double w, double h) {
        frame.setRect(x, y, w, h);
    }

    /** A new accumulator in this frame; the slot names it for the caller and is not kept. */
    PortShape newAccumulator(int slot) {
        return new PortShape(this);
    }
}
