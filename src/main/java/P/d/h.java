package P.d;

import P.O.Q;
import P.reflect.Edge;
import app.graph.ui.Component2;
import app.graph.ui.EdgeHandle;
import app.graph.ui.GraphView;

/**
 * The shape of a port: its place on its node as fractions of the node's size, so that it keeps its
 * place on a node of another size. The shapes of one port are equal. An accumulator is a shape
 * without a port that maps a place into its frame.
 */
public class h {
    private final EdgeHandle port;
    private final Ov frame;
    private PortPlace place;

    private h(EdgeHandle port, Ov frame, PortPlace place) {
        this.port = port;
        this.frame = frame;
        this.place = place;
    }

    /** An accumulator in the frame. */
    h(Ov frame) {
        this(null, frame, new PortPlace(0, 0));
    }

    /** The shape of the port bound to the source (or target) end of the view's edge, or null. */
    static h P(GraphView root, Edge edge, boolean source) {
        EdgeHandle port = source ? EdgeHandle.getSourcePort(root.edgeRealizerOf(edge))
                : EdgeHandle.getTargetPort(root.edgeRealizerOf(edge));
        if (port == null || port.getOwner() == null) {
            return null;
        }
        Component2 node = port.getOwner();
        return new h(port, null, new PortPlace(port.getOffsetX() / node.getWidth(),
                port.getOffsetY() / node.getHeight()));
    }

    PortPlace P_10() {
        return place;
    }

    void P(PortPlace place) {
        this.place = place;
    }

    /** The accumulator's place in its frame, as an offset from the frame's center. */
    static Q P_16(h accum) {
        return new Q(accum.place.fx * accum.frame.frame.getWidth(),
                accum.place.fy * accum.frame.frame.getHeight());
    }

    public boolean equals(Object o) {
        return o instanceof h && port != null && ((h) o).port == port;
    }

    public int hashCode() {
        return System.identityHashCode(port);
    }
}
