package app.graph.ui;

import java.awt.Graphics2D;

/**
 * Paints into a rectangle given by position and size on a Graphics2D.
 */
public abstract interface Renderer
{

	public abstract void paint( Graphics2D graphics,
								int x, int y, int width, int height );

}
