package P.d;

import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;

import app.graph.geom.OrientedBox;
import app.graph.ui.GraphLabel;

/**
 * Delegates all calls to a {@link LabelRenderer}.
 * 
 */
public class DelegatingRenderer implements LabelPainter, LabelMeasurer, LabelBounds
{
  /**
   * Every method forwards unchanged to this single instance.
   */
  private final LabelRenderer delegate = new LabelRenderer();

  public void addBounds(GraphLabel edge, Rectangle2D bounds)
  {
    delegate.addBounds(edge, bounds);
  }

  public void paint(GraphLabel edge, Graphics2D gfx)
  {
    delegate.paint(edge, gfx);
  }

  public void paintText(GraphLabel lineView, Graphics2D gfx,
          double width, double height, double distance,
          double lineWidth)
  {
    delegate.paintText(lineView, gfx, width, height, distance,
            lineWidth);
  }

  public void paintFrame(GraphLabel lineView, Graphics2D gfx,
      double width, double height, double distance,
      double arrows)
  {
    delegate.paintFrame(lineView, gfx, width, height,
            distance, arrows);
  }

  public OrientedBox getBox(GraphLabel edge)
  {
    return delegate.getBox(edge);
  }

  public OrientedBox getTextBox(GraphLabel edge)
  {
    return delegate.getTextBox(edge);
  }

   public void measure(GraphLabel edge, FontRenderContext frc) {
    delegate.measure(edge, frc);
  }

  public boolean contains(GraphLabel painter, double x,
          double y)
  {
    return delegate.contains(painter, x, y);
  }

  public boolean isAntiAliased()
  {
    return delegate.isAntiAliased();
  }

  public void setAntiAliased(boolean antiAlias)
  {
    delegate.setAntiAliased(antiAlias);
  }
}
