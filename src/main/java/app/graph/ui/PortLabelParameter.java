package app.graph.ui;

/**
 * A label's place in a PortLabelModel: its port (or null) and its position there (0 north, 1
 * south, 2 east, 3 west, 4 center).
 */
public final class PortLabelParameter {
    final Object port;
    final byte position;

    PortLabelParameter(Object port, byte position) {
        this.port = port;
        this.position = position;
    }
}
