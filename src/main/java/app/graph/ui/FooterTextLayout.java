/*
 * Computes where a footer line of text sits on a printed page, in page coordinates for the page
 * format's orientation. It builds a TextLayout from the printer's font render context, pads its
 * height, and places a strip of that height along one edge of the paper's imageable area.
 */
package app.graph.ui;

import java.awt.font.TextLayout;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.awt.print.Paper;

public class FooterTextLayout extends PrintableText {

    void layoutText() {
        // Empties the frame first, so null or empty text leaves zero-size bounds.
        bounds.setFrame(0, 0, 0, 0);
        if ((text != null) && (!"".equals(text))) {
            layout = new TextLayout(text, font,printer. graphics.getFontRenderContext());
            // Adds 20 units of padding to the text height; for example, text 12 high gives a strip
            // 32 high.
            final double height = layout.getBounds().getHeight() + 20.0;
            final Paper paper = printer.pageFormat.getPaper();
            if (printer.pageFormat.getOrientation() == PageFormat.PORTRAIT) {
                // In portrait the strip spans the full imageable width at the bottom: imageableY
                // 72, imageableHeight 648 and a strip of 32 give y 688.
                bounds =
                    new Rectangle2D.Double(
                        paper.getImageableX(),
                        paper.getImageableY() + paper.getImageableHeight()
                            - height,
                        paper.getImageableWidth(),
                        height);
                return;
            }
            if (printer.pageFormat.getOrientation() == PageFormat.LANDSCAPE) {
                // Landscape and reverse landscape swap the paper axes, so the strip's width is the
                // imageable height and x and y come from the rotated paper dimensions.
                double x =
                    paper.getHeight()
                        - paper.getImageableY()
                        - paper.getImageableHeight();
                double y =
                    paper.getImageableX() + paper.getImageableWidth() - height;
                bounds =
                    new Rectangle2D.Double(
                        x,
                        y,
                        paper.getImageableHeight(),
                        height);
                return;
            }
            if (printer.pageFormat.getOrientation() == PageFormat.REVERSE_LANDSCAPE) {
                double x = paper.getImageableY();
                double y = paper.getWidth() - paper.getImageableX() - height;
                bounds =
                    new Rectangle2D.Double(
                        x,
                        y,
                        paper.getImageableHeight(),
                        height);
                return;
            }
        }
    }

}
