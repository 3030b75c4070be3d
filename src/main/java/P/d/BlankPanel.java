/*
 * A Swing panel that keeps a reference to a graph component and paints no content of its own.
 */
package P.d;

import java.awt.Graphics;

import javax.swing.JPanel;

import app.graph.ui.GraphComponent;

class BlankPanel extends JPanel
{
  private final GraphComponent owner;

  BlankPanel(GraphComponent view)
  {
    owner = view;
  }

  /**
   * Intentionally paints nothing.
   */
  protected void paintComponent(final Graphics graphics)
  {
  }
}
