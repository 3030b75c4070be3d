package app.graph.event;

/**
 * A source of state events that can run an animation.
 */
public interface Animatable {
    boolean isAnimating();

    boolean isRunning();
}
