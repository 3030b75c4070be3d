package app.graph.ui;

import app.graph.geom.PointDouble;

/**
 * A port of a node whose providers come from a named configuration of its registry.
 */
public class NodePortOwner extends EdgeHandle implements P.b.l.GraphElement {
    private static final NodePortRegistry REGISTRY = new NodePortRegistry();

    /** The provider classes, each looked up by name on first use. */
    static Class itemProviderClass;
    static Class dataProviderClass;
    static Class styleProviderClass;
    static Class nodeProviderClass;
    static Class edgeProviderClass;
    static Class portProviderClass;
    static Class labelProviderClass;

    NodePortConfiguration portConfig = REGISTRY.getDefaultConfig();

    public NodePortOwner(double offsetX, double offsetY) {
        super(offsetX, offsetY);
    }

    /** The registry of the configurations of all node ports. */
    public static NodePortRegistry getRegistry() {
        return REGISTRY;
    }

    /** The node realizer this port belongs to, or null. */
    public Component2 getRealizer() {
        return getOwner();
    }

    /** A port of this kind with the same place and configuration. */
    public EdgeHandle createCopy() {
        NodePortOwner copy = new NodePortOwner(getOffsetX(), getOffsetY());
        copy.portConfig = portConfig;
        return copy;
    }

    /** The configured edge provider visits the port before it is drawn. */
    public Drawable resolve(NodeChildren children, PointDouble origin) {
        if (portConfig.edgeProvider != null) {
            portConfig.edgeProvider.visit(this);
        }
        return super.resolve(children, origin);
    }

    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
