package P.d;

import javax.swing.JComponent;

/**
 * Interface to provide a component for node rendering
 * in the context of a {@link US}.
 * 
 */
public interface NodeRenderer
{
  /**
   * Gets a component for rendering the given
   * {@link OH}.
   * 
   * @param sender
   *            The requesting component for which this
   *            OH will be
   *            drawn.
   * @param value
   *            The value that defines the appearance of
   *            the returned component.
   */
  public JComponent getNodeCellRendererComponent(
          US sender, OH node, Object value,
          boolean isSelected);
}
