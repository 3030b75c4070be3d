/*
 * Computes where a header line of text sits when a drawing is printed across several pages. It
 * places a padded strip along one edge of the imageable area, as the footer layout does. It then
 * shifts the strip by the pages remaining after the current one and applies the printer's margin
 * and scale to its horizontal extent.
 */
package app.graph.ui;

import java.awt.font.TextLayout;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.awt.print.Paper;

public class HeaderTextLayout extends PrintableText {

    void layoutText() {
        bounds.setFrame(0, 0, 0, 0);
        if ((text != null) && (!"".equals(text))) {
            layout = new TextLayout(text, font,printer. graphics.getFontRenderContext());
            // Uses the same 20-unit padding as the footer.
            final double height = layout.getBounds().getHeight() + 20.0;
            final Paper paper = printer.pageFormat.getPaper();
            if (printer.pageFormat.getOrientation() == PageFormat.PORTRAIT) {
                bounds =
                    new Rectangle2D.Double(
                        paper.getImageableX(),
                        paper.getImageableY() + paper.getImageableHeight()
                            - height,
                        paper.getImageableWidth(),
                        height);
                // The branches do not return, so this shift is applied: pageCount 3, pageIndex 0
                // and imageableHeight 648 move the strip down 2 × 648 = 1296.
                bounds.y +=
                    (printer.pageCount - printer.pageIndex - 1)
                        * paper.getImageableHeight();
            }
            if (printer.pageFormat.getOrientation() == PageFormat.LANDSCAPE) {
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
                // Landscape orientations shift by the imageable width, since the paper axes are
                // swapped.
                bounds.y +=
                    (printer.pageCount - printer.pageIndex - 1)
                        * paper.getImageableWidth();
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
                bounds.y +=
                    (printer.pageCount - printer.pageIndex - 1)
                        * paper.getImageableWidth();
            }
            // x moves by margin times the unscaled width, and then the width is scaled: width 468,
            // margin 0.1 and scale 0.5 give x − 46.8 and width 234.
            bounds.x -= printer.margin * bounds.width;
            bounds.width *= printer.scale;
        }
    }
}
