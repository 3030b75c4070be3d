package app.graph.anim;

import app.graph.event.Animatable;
import app.graph.event.StateEvent;
import app.graph.event.StateListener;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Timer;

/**
 * Plays an animation object over its duration on the Swing timer: begins it before the first frame
 * and ends it after the last. Each frame repaints the targets;
 * the listeners get a state event of type STARTED, one of type FRAME per frame and one of type
 * ENDED. An object without duration is played at once, in one frame.
 */
public class AnimationPlayer implements Animatable {
    public static final int FRAME = 0;
    public static final int STARTED = 3;
    public static final int ENDED = 4;

    private final List<Component> targets = new ArrayList<>();
    private final List<StateListener> listeners = new ArrayList<>();
    private AnimationObject current;
    private Timer timer;
    private boolean blocking;

    public void addRepaintTarget(Component target) {
        targets.add(target);
    }

    public void addAnimationListener(StateListener listener) {
        listeners.add(listener);
    }

    /** A blocking player plays each animation to its end before animate returns. */
    public void setBlocking(boolean blocking) {
        this.blocking = blocking;
    }

    public void animate(AnimationObject animation) {
        current = animation;
        fire(STARTED);
        animation.begin();
        long duration = animation.getDuration();
        if (duration <= 0) {
            frame(1);
            return;
        }
        long start = System.currentTimeMillis();
        if (blocking) {
            for (double p = 0; p < 1; ) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                p = Thread.currentThread().isInterrupted() ? 1
                        : Math.min(1, (System.currentTimeMillis() - start) / (double) duration);
                frame(p);
            }
            return;
        }
        timer = new Timer(20, e -> frame(Math.min(1, (System.currentTimeMillis() - start) / (double) duration)));
        timer.start();
    }

    private void frame(double progress) {
        current.setProgress(progress);
        for (Component target : targets) {
            target.repaint();
        }
        fire(FRAME);
        if (progress >= 1) {
            if (timer != null) {
                timer.stop();
                timer = null;
            }
            current.end();
            current = null;
            fire(ENDED);
        }
    }

    private void fire(int type) {
        StateEvent event = new StateEvent(this, type);
        for (StateListener listener : new ArrayList<>(listeners)) {
            listener.handleEvent(event);
        }
    }

    public boolean isAnimating() {
        return current != null;
    }

    public boolean isRunning() {
        return timer != null;
    }
}
