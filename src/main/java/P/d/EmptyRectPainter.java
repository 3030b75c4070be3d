package P.d;

import java.awt.Graphics2D;

final class EmptyRectPainter extends Q
{
  EmptyRectPainter()
  {
  }

  EmptyRectPainter(final D edge)
  {
    super(edge);
  }

  /**
   * The copy keeps only the given edge and paints nothing, like this instance.
   */
  public D createCopy(final D edge)
  {
    return new EmptyRectPainter(edge);
  }

  protected void k(Graphics2D gfx)
  {
  }
}
