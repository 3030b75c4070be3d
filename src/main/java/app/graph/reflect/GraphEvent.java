/*
 * Carries one structural graph change: the graph it happened in, a byte type code from the
 * constants below and the node or edge concerned. All three values are set once by the constructor
 * and read through the getters.
 */
package app.graph.reflect;

/**
 * A structural change of a graph: its type and the node or edge it concerns.
 */
public class GraphEvent {
    public static final byte NODE_CREATED = 0;
    public static final byte EDGE_CREATED = 1;
    public static final byte NODE_REMOVED = 2;
    public static final byte EDGE_REMOVED = 3;
    public static final byte EDGE_CHANGED = 4;
    public static final byte PRE_EVENT = 12;
    public static final byte POST_EVENT = 13;

    private final Object graph;
    private final byte type;
    private final Object data;

    public GraphEvent(Object graph, byte type, Object data) {
        this.graph = graph;
        this.type = type;
        this.data = data;
    }

    public Object getGraph() {
        return graph;
    }

    public byte getType() {
        return type;
    }

    public Object getData() {
        return data;
    }

    /**
     * The text shows the numeric type code rather than a constant's name, followed by the data's
     * own string form.
     */
    public String toString() {
        return "GraphEvent type " + type + " " + data;
    }
}
