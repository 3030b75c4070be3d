package app.graph.ui;

import java.awt.Graphics2D;

/**
 * Sets the rendering hints a view paints with.
 */
interface HintHandler {
    void apply(GraphComponent component, Graphics2D graphics);
}
