package P.d;

import P.reflect.Edge;
import app.graph.geom.PointDouble;
import app.graph.ui.Component2;
import app.graph.ui.EdgeHandle;
import app.graph.ui.GraphView;

/**
 * The shape of a port: its place on its node as fractions of the node's size, so that it keeps its
 * place on a node of another size. The shapes of one port are equal. An accumulator is a shape
 * without a port that maps a place into its frame.
 */
public class PortShape {
    private final EdgeHandle port;
    private final NodeFrame frame;
    private PortPlace place;

    private PortShape(EdgeHandle port, NodeFrame frame, PortPlace place) {
        this.port = port;
        this.frame = frame;
        this.place = place;
    }

    /** An accumulator in the frame. */
    PortShape(NodeFrame frame) {
        this(null, frame, new PortPlace(0, 0));
    }

    /** The shape of the port bound to the source (or target) end of the view's edge, or null. */
    static PortShape of(GraphView root, Edge edge, boolean source) {
        EdgeHandle port = source ? EdgeHandle.getSourcePort(root.edgeRealizerOf(edge))
                : EdgeHandle.getTargetPort(root.edgeRealizerOf(edge));
        if (port == null || port.getOwner() == null) {
            return null;
        }
        Component2 node = port.getOwner();
        return new PortShape(port, null, new PortPlace(port.getOffsetX() / node.getWidth(),
                port.getOffsetY() / node.getHeight()));
    }

    PortPlace getPlace() {
        return place;
    }

    void setPlace(PortPlace place) {
        this.place = place;
    }

    /** The accumulator's place in its frame, as an offset from the frame's center. */
    static PointDouble pointOf(PortShape accum) {
        return new PointDouble(accum.place.fx * accum.frame.frame.getWidth(),
                accum.place.fy * accum.frame.frame.getHeight());
    }

    public boolean equals(Object o) {
        return o instanceof PortShape && port != null && ((PortShape) o).port == port;
    }

    public int hashCode() {
        return System.identityHashCode(port);
    }
}
