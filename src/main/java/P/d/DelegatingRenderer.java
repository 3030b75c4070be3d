package P.d;

import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;

import app.graph.geom.OrientedBox;
import app.graph.ui.GraphLabel;

/**
 * Delegates all calls to a {@link U8}.
 * 
 */
public class DelegatingRenderer implements Kp, qw, iV
{
  /**
   * Every method forwards unchanged to this single instance.
   */
  private final U8 delegate = new U8();

  public void P(GraphLabel edge, Rectangle2D bounds)
  {
    delegate.P(edge, bounds);
  }

  public void P(GraphLabel edge, Graphics2D gfx)
  {
    delegate.P(edge, gfx);
  }

  public void l(GraphLabel lineView, Graphics2D gfx,
          double width, double height, double distance,
          double lineWidth)
  {
    delegate.l(lineView, gfx, width, height, distance,
            lineWidth);
  }

  public void P(GraphLabel lineView, Graphics2D gfx,
      double width, double height, double distance,
      double arrows)
  {
    delegate.P(lineView, gfx, width, height,
            distance, arrows);
  }

  public OrientedBox P(GraphLabel edge)
  {
    return delegate.P(edge);
  }

  public OrientedBox l(GraphLabel edge)
  {
    return delegate.l(edge);
  }

   public void P(GraphLabel edge, FontRenderContext frc) {
    delegate.P(edge, frc);
  }

  public boolean P(GraphLabel painter, double x,
          double y)
  {
    return delegate.P(painter, x, y);
  }

  public boolean P()
  {
    return delegate.P();
  }

  public void P(boolean antiAlias)
  {
    delegate.P(antiAlias);
  }
}
