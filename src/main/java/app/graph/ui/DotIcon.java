/*
 * Swing icon, 16 by 16 pixels, that paints a black antialiased disk on a white square inset by one
 * pixel.
 */
package app.graph.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.Icon;

class DotIcon implements Icon
{
    private final NavigationComponent owner;

    DotIcon(NavigationComponent owner)
    {
        this.owner = owner;
    }

    public void paintIcon(Component component, Graphics graphics, int x, int y)
    {
        // The drawing happens on a copy, so the color and antialias hint set here do not change
        // the caller's graphics; the copy is disposed at the end.
        Graphics g = graphics.create();
        g.setColor(Color.white);
        g.fillRect(x + 1, y + 1, 14, 14);
        g.setColor(Color.black);
        ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.fillOval(x + 2, y + 2, 12, 12);
        g.dispose();
    }

    public int getIconWidth()
    {
        return 16;
    }

    public int getIconHeight()
    {
        return 16;
    }
}
