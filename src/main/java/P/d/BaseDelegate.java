package P.d;

import app.graph.ui.Component2;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

/**
 * A node realizer that hands its painting on to a target realizer, drawn into its own frame; the
 * target's frame stays as it is.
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
            Rectangle2D frame = target.getBoundingBox();
            Graphics2D placed = (Graphics2D) g.create();
            placed.translate(getX(), getY());
            placed.scale(getWidth() / frame.getWidth(), getHeight() / frame.getHeight());
            placed.translate(-frame.getX(), -frame.getY());
            target.paint(placed);
            placed.dispose();
        }
    }
}
