/*
 * Exposes a LabelRenderer through the painter, measurer and bounds interfaces by forwarding every
 * call unchanged to a private instance created with the wrapper. Settings such as anti-aliasing
 * are stored by that delegate, so setAntiAliased on a wrapper changes what isAntiAliased later
 * returns from the same wrapper.
 */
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
   * Created once per wrapper and never replaced, so every call made on one wrapper reaches the
   * same renderer and sees its state.
   */
  private final LabelRenderer delegate = new LabelRenderer();

  public void addBounds(GraphLabel label, Rectangle2D bounds)
  {
    delegate.addBounds(label, bounds);
  }

  public void paint(GraphLabel label, Graphics2D gfx)
  {
    delegate.paint(label, gfx);
  }

  public void paintText(GraphLabel label, Graphics2D gfx,
          double x, double y, double w,
          double h)
  {
    delegate.paintText(label, gfx, x, y, w,
            h);
  }

  public void paintFrame(GraphLabel label, Graphics2D gfx,
      double x, double y, double w,
      double h)
  {
    delegate.paintFrame(label, gfx, x, y,
            w, h);
  }

  public OrientedBox getBox(GraphLabel label)
  {
    return delegate.getBox(label);
  }

  public OrientedBox getTextBox(GraphLabel label)
  {
    return delegate.getTextBox(label);
  }

   /**
    * Measuring depends on the font render context passed in, so results from different contexts
    * can differ.
    */
   public void measure(GraphLabel label, FontRenderContext frc) {
    delegate.measure(label, frc);
  }

  public boolean contains(GraphLabel label, double x,
          double y)
  {
    return delegate.contains(label, x, y);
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
