package P.d;

import java.awt.Graphics;

import javax.swing.JPanel;

class BlankPanel extends JPanel
{
  private final US owner;

  BlankPanel(US tree)
  {
    owner = tree;
  }

  /**
   * Intentionally paints nothing.
   */
  protected void paintComponent(final Graphics graphics)
  {
  }
}
