package app.graph.ui;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * Shows the realizer that an editor view drags as a ghost that follows the pointer over a view.
 */
class DragHelper {
    private final EditorView editorView;
    private final Drawable ghost = new Drawable() {
        public void paint(Graphics2D g) {
            Component2 realizer = editorView.dragRealizer;
            if (realizer != null) {
                Graphics2D gg = (Graphics2D) g.create();
                gg.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.3f));
                realizer.paint(gg);
                gg.dispose();
            }
        }

        public Rectangle getBounds() {
            Component2 realizer = editorView.dragRealizer;
            return realizer == null ? new Rectangle(0, 0, -1, -1) : realizer.getBoundingBox().getBounds();
        }
    };

    DragHelper(EditorView editorView) {
        this.editorView = editorView;
    }

    /** The ghost, which a view shows as one of its drawables. */
    Drawable getMode() {
        return ghost;
    }

    /** True while the editor view drags a realizer of its own. */
    boolean isDragging() {
        return editorView.dragRealizer != null;
    }

    /**
     * Puts the ghost's corner at the given world point, as the hover node's, and repaints the view
     * where it was and is.
     */
    void startDrag(GraphComponent view, double x, double y, Drawable ghost) {
        Rectangle old = ghost.getBounds();
        editorView.dragRealizer.setLocation(x, y);
        view.repaintRegion(old.x, old.y, old.width, old.height);
        Rectangle now = ghost.getBounds();
        view.repaintRegion(now.x, now.y, now.width, now.height);
    }
}
