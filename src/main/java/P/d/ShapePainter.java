package P.d;

import java.awt.Graphics2D;

/**
 * Abstraction to draw a shape.
 * 
 */
public interface ShapePainter
{
  /**
   * Paints the given shape by using the given graphics
   * context.
   * 
   * @param shape
   *            The shape to be drawn.
   * @param gfx
   *            The graphics that is used to paint the
   *            shape.
   */
  public void paint(PortShape shape, Graphics2D gfx);
}
