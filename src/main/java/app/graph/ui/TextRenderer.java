package app.graph.ui;

import java.awt.font.FontRenderContext;

/**
 * Renderer for the textual content of a holder.
 */
public interface TextRenderer {

  /**
   * Paint the text content of the given holder using the given rendering
   * context.
   *
   * @param context
   *          rendering context
   * @param frc
   *          font rendering context
   */
  public void paint(final ConfigurableHolder context, final FontRenderContext frc);

  /**
   * Determine whether the rendered text contains the given point in its text
   * content.
   */
  public boolean contains(final ConfigurableHolder context, final double x, final double y);
}
