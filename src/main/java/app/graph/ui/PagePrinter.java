package app.graph.ui;

import P.reflect.ChildIterator;
import P.reflect.EdgeIterator;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

/**
 * Prints a graph over as many pages stacked from top to bottom as it takes at the printing scale,
 * with a header band at the top and a footer band at the bottom of every page.
 */
public class PagePrinter implements Printable {
    private final GraphView graph;
    private final HeaderTextLayout header = new HeaderTextLayout();
    private final FooterTextLayout footer = new FooterTextLayout();
    Graphics2D graphics;
    PageFormat pageFormat;
    int pageCount = 1;
    int pageIndex;
    double margin;
    double scale = 1;

    public PagePrinter(GraphView graph) {
        this.graph = graph;
        header.printer = this;
        footer.printer = this;
    }

    public PrintableText getHeader() {
        return header;
    }

    public PrintableText getFooter() {
        return footer;
    }

    /** The share of the header band's width that it is moved to the left. */
    public void setMargin(double margin) {
        this.margin = margin;
    }

    /** The factor on the width of the header band and of the graph. */
    public void setScale(double scale) {
        this.scale = scale;
    }

    public int print(Graphics g, PageFormat format, int index) {
        graphics = (Graphics2D) g;
        pageFormat = format;
        pageIndex = index;
        header.layoutText();
        footer.layoutText();

        double top = format.getImageableY() + header.bounds.height;
        double height = format.getImageableHeight() - header.bounds.height - footer.bounds.height;
        Rectangle box = graph.getBoundingBox();
        // The graph spans the imageable width times the scale; page i shows its i-th strip.
        double zoom = scale * format.getImageableWidth() / box.width;
        int pages = height > 0 && box.width > 0 ? Math.max(1, (int) Math.ceil(box.height * zoom / height)) : 1;
        if (index >= pages) {
            return NO_SUCH_PAGE;
        }
        if (pages != pageCount) {
            // the header's band lies as many pages down as there are pages after this one
            pageCount = pages;
            header.layoutText();
        }
        if (height > 0 && box.width > 0) {
            Graphics2D gg = (Graphics2D) graphics.create();
            gg.clip(new Rectangle2D.Double(format.getImageableX(), top, format.getImageableWidth(), height));
            gg.translate(format.getImageableX(), top - index * height);
            gg.scale(zoom, zoom);
            gg.translate(-box.x, -box.y);
            for (EdgeIterator edges = graph.edges(); edges.ok(); edges.next()) {
                graph.edgeRealizerOf(edges.edge()).paint(gg);
            }
            for (ChildIterator nodes = graph.nodes(); nodes.ok(); nodes.next()) {
                graph.nodeRealizerOf(nodes.node()).paint(gg);
            }
            gg.dispose();
        }
        footer.paint(graphics);
        // The header's band lies below its page in the stack; it is printed at the page's top.
        Graphics2D gh = (Graphics2D) graphics.create();
        gh.translate(0, format.getImageableY() - header.bounds.y);
        header.paint(gh);
        gh.dispose();
        return PAGE_EXISTS;
    }
}
