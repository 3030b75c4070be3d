package app.graph.anim;

/**
 * Plays another animation object eased: slow at the start and the end, fast in between.
 */
public final class AnimationWrapper implements AnimationObject {
    private final AnimationObject inner;

    private AnimationWrapper(AnimationObject inner) {
        this.inner = inner;
    }

    public static AnimationObject wrap(AnimationObject inner) {
        return new AnimationWrapper(inner);
    }

    public void begin() {
        inner.begin();
    }

    public void end() {
        inner.end();
    }

    public void setProgress(double progress) {
        inner.setProgress(progress >= 1 ? 1 : (1 - Math.cos(Math.PI * progress)) / 2);
    }

    public long getDuration() {
        return inner.getDuration();
    }
}
