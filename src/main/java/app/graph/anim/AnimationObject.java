package app.graph.anim;

/**
 * Something that an AnimationPlayer plays: it shows the state at a progress from 0 to 1 and tells
 * how long it wants to take.
 */
public interface AnimationObject {
    /** The player calls it before the first frame. */
    default void begin() {
    }

    void setProgress(double progress);

    /** The player calls it after the last frame. */
    default void end() {
    }

    /** The time in milliseconds that the progress takes from 0 to 1. */
    long getDuration();
}
