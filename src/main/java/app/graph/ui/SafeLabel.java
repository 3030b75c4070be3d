/*
 * A JLabel that tolerates a ClassCastException while setting or painting its text when SafeToolTip
 * judges the text renderable. It also uses a SafeToolTip as its tooltip.
 */
package app.graph.ui;

import java.awt.Graphics;

import javax.swing.JLabel;
import javax.swing.JToolTip;

class SafeLabel extends JLabel {

   public void setText(String text) {
      try {
         super.setText(text);
      } catch (final ClassCastException exception) {
         // The check looks at the label's current text after the failed call; the exception is
         // swallowed only when that text is renderable and rethrown otherwise.
         if (!isRenderable(getText()))
            throw exception;
      }
   }

   private static boolean isRenderable(String text) {
      return SafeToolTip.isRenderable(text);
   }

   protected void paintComponent(Graphics g) {
      try {
         super.paintComponent(g);
      } catch (final ClassCastException exception) {
         // The same rule applies while painting.
         if (!isRenderable(getText()))
            throw exception;
      }
   }

   public JToolTip createToolTip() {
      JToolTip toolTip = new SafeToolTip();
      // Binds the tooltip to this label, as JComponent.createToolTip does for a plain JToolTip.
      toolTip.setComponent(this);
      return toolTip;
   }

}
