package app.graph.ui;

/**
 * The value of HintKey: the graph being painted and the state of the path being drawn.
 */
final class GraphHintValue {
    final GraphView graph;
    final PathState pathState;

    GraphHintValue(GraphView graph, PathState pathState) {
        this.graph = graph;
        this.pathState = pathState;
    }
}
