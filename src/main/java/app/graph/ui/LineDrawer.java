/*
 * Strokes each line handed to handleLine onto the Graphics2D given at construction, using whatever
 * stroke and paint that context currently holds.
 */
package app.graph.ui;

import java.awt.Graphics2D;
import java.awt.geom.Line2D;

/**
 * Draws each line it receives.
 */
class LineDrawer implements LineHandler {
  private final Graphics2D g2d;
  private final LinePainter painter;

  LineDrawer(LinePainter painter, final Graphics2D g2d) {
    this.painter = painter;
    this.g2d = g2d;
  }

  public void handleLine(Line2D line) {
    this.g2d.draw(line);
  }
}
