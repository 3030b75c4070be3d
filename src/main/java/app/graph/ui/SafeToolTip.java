package app.graph.ui;

import java.awt.Graphics;

import javax.swing.JToolTip;
import javax.swing.plaf.basic.BasicHTML;

/**
 * A tool tip that survives the ClassCastException Swing's HTML rendering may throw on its text.
 */
class SafeToolTip extends JToolTip {

    /** True for HTML text, whose rendering may fail inside Swing; such failures are ignored. */
    static boolean isRenderable(String text) {
        return text != null && BasicHTML.isHTMLString(text);
    }

    public void setTipText(String text) {
        try {
            super.setTipText(text);
        } catch (final ClassCastException exception) {
            if (!isRenderable(getTipText()))
                throw exception;
        }
    }

    protected void paintComponent(Graphics g) {
        try {
            super.paintComponent(g);
        } catch (final ClassCastException exception) {
            if (!isRenderable(getTipText()))
                throw exception;
        }
    }
}
