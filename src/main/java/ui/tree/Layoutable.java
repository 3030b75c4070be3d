package ui.tree;

import java.awt.geom.Rectangle2D;

/**
 * A realizer that the layout updater can fit to its content.
 */
public interface Layoutable {
    Layout getLayout();

    double getMinWidth();

    double getMinHeight();

    void setFrame(Rectangle2D frame);

    void setDirty(boolean dirty);
}
