package app.graph.reflect;

/**
 * Is told of every structural change of the graphs it listens to.
 */
public interface GraphListener {
    void onGraphEvent(GraphEvent e);
}
