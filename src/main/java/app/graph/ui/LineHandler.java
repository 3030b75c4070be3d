package app.graph.ui;

import java.awt.geom.Line2D;

/**
 * Receives the lines of a LinePainter one by one.
 */
interface LineHandler {
    void handleLine(Line2D line);
}
