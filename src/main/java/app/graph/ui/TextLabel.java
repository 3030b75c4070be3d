/*
 * Base for text labels that hold text, a font, a color and an owning container, leaving painting
 * and bounds computation to subclasses. getBounds calls updateBounds first, so each call reflects
 * the label's current state.
 */
package app.graph.ui;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.font.TextLayout;
import java.awt.geom.Rectangle2D;

public abstract class TextLabel implements ViewListener, Bounded
{

	String text;
	Font font;
	Color color;
	Container parent;
	TextLayout layout;
	Rectangle2D.Double bounds;

	public TextLabel()
	{
		// Defaults: empty text, a plain 24-point Dialog font and black.
		bounds = new Rectangle2D.Double();
		text = "";
		font = new Font( "Dialog", Font.PLAIN, 24 );
		color = Color.black;
	}

	/**
	 * handle and setOwner both only set the parent.
	 */
	public void handle( Container owner )
	{
		parent = owner;
	}

	public abstract void paint( Graphics2D gfx );

	public Rectangle getBounds()
	{
		updateBounds();
		// Rounds outward to the smallest enclosing integer Rectangle; for example, x 1.5 with
		// width 2 gives x 1 with width 3.
		return bounds.getBounds();
	}

	abstract void updateBounds();

	public Font getFont()
	{
		return font;
	}

	public void setFont( Font font )
	{
		this.font = font;
	}

	public Container getParent()
	{
		return parent;
	}

	public void setOwner( Container owner )
	{
		this.parent = owner;
	}

	public String getText()
	{
		return text;
	}

	public void setText( String text )
	{
		this.text = text;
	}

	public Color getColor()
	{
		return color;
	}

	public void setColor( Color color )
	{
		this.color = color;
	}

}
