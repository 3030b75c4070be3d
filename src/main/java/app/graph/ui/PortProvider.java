package app.graph.ui;

/**
 * Supplies the port of a node port configuration.
 */
public interface PortProvider {
}
