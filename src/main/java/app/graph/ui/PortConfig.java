package app.graph.ui;

/**
 * The port part of a named configuration.
 */
public interface PortConfig {
}
