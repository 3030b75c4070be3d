/*
 * Draws a small plus-shaped cross centred on a fixed point and reports the integer rectangle that
 * encloses it.
 */
package app.graph.ui;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Line2D;

class CrossMarker implements Drawable {

   CrossMarker(double x, double y) {
      centerX = x;
      centerY = y;
   }

   public void paint(Graphics2D graphics) {
      double d = ARM_LENGTH;
      // The horizontal arm is drawn first, then the same Line2D object is reused for the vertical
      // arm.
      Line2D.Double line = new Line2D.Double(centerX - d, centerY,
            centerX + d, centerY);
      graphics.draw(line);
      line.setLine(centerX, centerY - d, centerX, centerY + d);
      graphics.draw(line);
   }

   public Rectangle getBounds() {
      double d = ARM_LENGTH;
      // Flooring the minimum and ceiling the maximum keeps fractional centres inside the box:
      // centre (10.5, 4) gives x from 7 to 14 and y from 1 to 7, a 7 by 6 rectangle.
      int minX = (int) Math.floor(centerX - d);
      int maxX = (int) Math.ceil(centerX + d);
      int minY = (int) Math.floor(centerY - d);
      int maxY = (int) Math.ceil(centerY + d);
      return new Rectangle(minX, minY, maxX - minX, maxY - minY);
   }

   final double centerX;

   final double centerY;

   /**
    * Half the length of each arm, in the same units as the centre.
    */
   private static final int ARM_LENGTH = 3;

}
