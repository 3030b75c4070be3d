package app.graph.ui;

import app.graph.anim.AnimationObject;

/**
 * A timed animation: started, stepped with states from 0 to 1 over its run time, then stopped;
 * restore takes back what its steps did. Its callback hears when it is started (added) and when it
 * is stopped (removed). An AnimationPlayer starts it, plays it by its progress and stops it.
 */
abstract class Animation implements AnimationObject {
    private final ChangeCallback callback;
    private final long runTime;

    Animation(ChangeCallback callback, long runTime) {
        this.callback = callback;
        this.runTime = runTime;
    }

    public void start() {
        if (callback != null) {
            callback.added();
        }
    }

    public abstract void step(double state);

    public void stop() {
        if (callback != null) {
            callback.removed();
        }
    }

    void restore() {
    }

    public void begin() {
        start();
    }

    public void end() {
        stop();
    }

    public void setProgress(double progress) {
        step(progress);
    }

    public long getDuration() {
        return runTime;
    }
}
