package app.graph.reflect;

/**
 * A place that a PositionResolver finds for a node realizer.
 */
public interface Position {
}
