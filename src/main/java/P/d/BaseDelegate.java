package P.d;

import app.graph.ui.Component2;

import java.awt.Graphics2D;

/**
 * A node realizer that hands its painting on to a target realizer placed at its own frame.
 */
public abstract class BaseDelegate extends Component2 {
    private Component2 target;

    protected BaseDelegate() {
    }

    /** Copies source; a delegate's copy forwards to the same target. */
    protected BaseDelegate(Component2 source) {
        super(source);
        if (source instanceof BaseDelegate) {
            target = ((BaseDelegate) source).target;
        }
    }

    public Component2 getTarget() {
        return target;
    }

    public void setTarget(Component2 target) {
        this.target = target;
    }

    protected void paintNode(Graphics2D g) {
        if (target != null) {
            target.setFrame(getX(), getY(), getWidth(), getHeight());
            target.paint(g);
        }
    }
}
