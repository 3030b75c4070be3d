package P.d;

import javax.swing.JComponent;

import app.graph.ui.Component2;
import app.graph.ui.GraphComponent;

/**
 * Interface to provide a component for node rendering
 * in the context of a {@link GraphComponent}.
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
          GraphComponent sender, Component2 node, Object value,
          boolean isSelected);
}
