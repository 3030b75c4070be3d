package app.graph.ui;

/**
 * Places a label at a port of a node: its distance from the port and whether candidates near the
 * port are offered.
 */
public class PortLabelModel {
    private final double offset;
    private final boolean localCandidatesEnabled;

    public PortLabelModel(double offset, boolean localCandidatesEnabled) {
        this.offset = offset;
        this.localCandidatesEnabled = localCandidatesEnabled;
    }

    public double getOffset() {
        return offset;
    }

    public boolean isLocalCandidatesEnabled() {
        return localCandidatesEnabled;
    }

    /** Whether the object is a parameter of this model. */
    static boolean isParameterModel(Object parameter) {
        return parameter instanceof PortLabelParameter;
    }

    static PortLabelParameter toParameter(Object parameter) {
        return (PortLabelParameter) parameter;
    }

    /** The port of the realizer that the parameter names, or null. */
    static NodePortOwner findNodePortOwner(Component2 realizer, PortLabelParameter parameter) {
        return parameter.port instanceof NodePortOwner && realizer.getPort((NodePortOwner) parameter.port) != null
                ? (NodePortOwner) parameter.port : null;
    }
}
