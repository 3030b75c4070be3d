/*
 * Exposes a Drawable as a Painter: both paint entry points and the bounds query forward unchanged
 * to the wrapped Drawable.
 */
package app.graph.ui;

import java.awt.Graphics2D;
import java.awt.Rectangle;

class DrawableAdapter implements Painter
{

	private final Drawable drawable;

	DrawableAdapter( Drawable drawable )
	{
		this.drawable = drawable;
	}

	public void paintTo( Graphics2D g2d )
	{
		drawable.paint( g2d );
	}

	public void paint( Graphics2D g )
	{
		drawable.paint( g );
	}

	public Rectangle getBounds()
	{
		return drawable.getBounds();
	}

}
