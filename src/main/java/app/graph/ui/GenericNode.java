package app.graph.ui;

import app.graph.geom.Size2;
import app.graph.reflect.Position;

import java.awt.Graphics2D;

/**
 * A node realizer whose painters come from a named configuration of its registry.
 */
public class GenericNode extends Component2 {
    private static final GenericNodeRealizerRegistry REGISTRY = new GenericNodeRealizerRegistry();

    /** The painter classes, each looked up by name on first use. */
    static Class layerPainterClass;
    static Class kbClass;
    static Class zClass;
    static Class bpClass;
    static Class igClass;
    static Class qnClass;
    static Class kClass;
    static Class knClass;
    static Class keClass;
    static Class oeClass;
    static Class positionResolverClass;
    static Class treeJClass;
    static Class sizeProviderClass;
    static Class nodeVisitorClass;
    static Class k4Class;
    static Class dcClass;
    static Class qyClass;

    GenericNodeConfiguration config = REGISTRY.getDefaultConfig();

    public GenericNode() {
    }

    /** Copies source and, from a generic source, its configuration. */
    public GenericNode(Component2 source) {
        super(source);
        if (source instanceof GenericNode) {
            config = ((GenericNode) source).config;
        }
    }

    /** The registry of the configurations of all generic nodes. */
    public static GenericNodeRealizerRegistry getRegistry() {
        return REGISTRY;
    }

    public Component2 createCopy(Component2 source) {
        return new GenericNode(source);
    }

    /** The labels are placed anew: the views of the graph show them. */
    void updateLayout() {
        GraphView graph = getGraphView();
        if (graph != null) {
            graph.updateLabels();
        }
    }

    /** Keeps the size within the limits of the configured size provider, if there is one. */
    void updateSize() {
        SizeProvider sizes = config.overlay;
        if (sizes != null) {
            Size2 min = sizes.getMinimumSize(this);
            Size2 max = sizes.getMaximumSize(this);
            setSize(Math.max(min.getWidth(), Math.min(max.getWidth(), getWidth())),
                    Math.max(min.getHeight(), Math.min(max.getHeight(), getHeight())));
        }
    }

    /** The place its configured locator finds at the offset, or null without a locator. */
    public Position locate(double offset) {
        return config.locator == null ? null : config.locator.locate(this, offset);
    }

    /** The layer painter paints below and above the renderer; the hot spots of a selected node on top. */
    protected void paintNode(Graphics2D g) {
        if (config.model != null) {
            config.model.paintBelow(this, g);
        }
        if (config.renderer != null) {
            config.renderer.paint(g, (int) x, (int) y, (int) width, (int) height);
        }
        if (config.model != null) {
            config.model.paintAbove(this, g);
        }
        if (config.painter != null && isSelected()) {
            config.painter.paintHotSpots(this, g);
        }
    }

    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
