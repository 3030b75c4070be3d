/*
 * Measures a string once in a font and render context: width from the string bounds, and ascent
 * and descent from a text layout.
 */
package app.graph.ui;

import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;

class TextMetrics {
	String text;
	double width;
	float ascent;
	float descent;

	TextMetrics(String text, Font font, FontRenderContext frc) {
		this.text = text;
		TextLayout tl = new TextLayout(
			text, font, frc);
		width = font.getStringBounds(
			this.text, frc).getWidth();
		ascent = tl.getAscent();
		descent = tl.getDescent();
	}
}
