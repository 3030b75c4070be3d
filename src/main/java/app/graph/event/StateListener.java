package app.graph.event;

/**
 * Listens to the state changes of an animation or another source.
 */
public interface StateListener {
    void handleEvent(StateEvent event);
}
