package ui.tree;

import P.geom.Margins;

import java.awt.geom.Rectangle2D;

/**
 * Arranges a group realizer around its content: the insets between the content and the frame,
 * whether it is on, and the bounds of the content.
 */
public interface Layout {
    /** Fits the group realizers to their content. */
    Updater updater = new Updater();

    Margins getInsets();

    void setInsets(Margins margins);

    boolean isEnabled();

    void setEnabled(boolean enabled);

    /** The bounds of the content; an empty rectangle of width and height -1 without content. */
    Rectangle2D getContentBounds();

    /** Fits a realizer whose layout is enabled to its content. */
    final class Updater {
        private Updater() {
        }

        /**
         * Sets the frame to the content bounds grown by the insets and at least the minimum size;
         * the realizer is clean afterwards.
         */
        public void update(Layoutable target) {
            Layout layout = target.getLayout();
            if (layout != null && layout.isEnabled()) {
                Rectangle2D content = layout.getContentBounds();
                if (content.getWidth() >= 0 && content.getHeight() >= 0) {
                    Margins in = layout.getInsets();
                    target.setFrame(new Rectangle2D.Double(content.getX() - in.left, content.getY() - in.top,
                            Math.max(content.getWidth() + in.left + in.right, target.getMinWidth()),
                            Math.max(content.getHeight() + in.top + in.bottom, target.getMinHeight())));
                }
            }
            target.setDirty(false);
        }
    }
}
