package app.graph.ui;

/**
 * The state of an edge path while a path drawer draws it.
 */
public class PathState {
}
