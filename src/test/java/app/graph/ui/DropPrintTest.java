/*
 * Tests node drag-and-drop onto a graph canvas and the page printer. Small helpers build a
 * transferable from a realizer, build a drag event whose flavor answer is fixed, and paint a view
 * into an image to read one pixel. The drag tests feed enter, over, drop and exit events straight
 * to the canvas's drop target. They check the hover preview by pixel colour and then check the
 * node that results, and they are skipped when no display is present. The print tests print pages
 * for several orientations and page indices, then check the header and footer band bounds and
 * count node pixels on each printed page.
 */
package app.graph.ui;

import P.d.NodeDragItem;
import org.junit.Assume;
import org.junit.Test;

import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;

import static org.junit.Assert.*;

public class DropPrintTest {
    /**
     * Wraps the realizer in a NodeDragItem so the fake events hand out the same kind of payload a
     * real drag would carry.
     */
    static Transferable data(Component2 r) {
        return new NodeDragItem(r).toTransferable();
    }

    /**
     * Makes a copy-action drag event at (x, y). Its flavor check is true only when flavor is set
     * and the asked flavor is the very object EditorView.getFlavor returns, since == compares
     * identity. Passing false drives the refusal path.
     */
    static DropTargetDragEvent drag(DropTarget dt, int x, int y, boolean flavor, Component2 r) {
        return new DropTargetDragEvent(dt.getDropTargetContext(), new Point(x, y), DnDConstants.ACTION_COPY,
                DnDConstants.ACTION_COPY) {
            public boolean isDataFlavorSupported(DataFlavor f) {
                return flavor && f == EditorView.getFlavor();
            }

            public Transferable getTransferable() {
                return data(r);
            }
        };
    }

    /**
     * Lays out the view, paints it into a fresh RGB image and masks off the top byte, so results
     * compare directly with 0xffffff (white) or 0 (black). The image matches the 400 by 300 size
     * the tests give the view.
     */
    static int rgb(GraphComponent view, int x, int y) {
        BufferedImage img = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
        view.doLayout();
        view.paint(img.createGraphics());
        return img.getRGB(x, y) & 0xffffff;
    }

    @Test
    public void dragsANodeIntoTheView() {
        // A real DropTarget needs a display, so under headless AWT the test is skipped rather than
        // failed.
        Assume.assumeFalse(GraphicsEnvironment.isHeadless());
        GraphView graph = new GraphView();
        GraphComponent view = new GraphComponent(graph);
        view.setSize(400, 300);
        EditorView editor = new EditorView(view);
        DefaultNodeRealizer palette = new DefaultNodeRealizer();
        palette.setSize(40, 20);
        // Sets the dragged realizer and its ghost copy by hand, as a drag started from a palette
        // would.
        editor.dragged = palette;
        editor.dragRealizer = palette.createCopy();
        DropTarget dt = view.getCanvas().getDropTarget();

        dt.dragEnter(drag(dt, 100, 50, true, palette));
        dt.dragOver(drag(dt, 130, 70, true, palette));
        // the hover node follows the pointer: entered with its corner at (100,50), moved by (30,20)
        assertNotEquals(0xffffff, rgb(view, 150, 80));
        // (105, 52) lay under the hover node at the entry point (corner 100,50, size 40 by 20), so
        // white there shows the ghost moved and was not left behind.
        assertEquals(0xffffff, rgb(view, 105, 52));
        // Drops at the same point as the last dragOver, with a flavor check that accepts only the
        // editor's flavor.
        DropTargetDropEvent drop = new DropTargetDropEvent(dt.getDropTargetContext(), new Point(130, 70),
                DnDConstants.ACTION_COPY, DnDConstants.ACTION_COPY) {
            public boolean isDataFlavorSupported(DataFlavor f) {
                return f == EditorView.getFlavor();
            }

            public Transferable getTransferable() {
                return data(palette);
            }
        };
        dt.drop(drop);
        assertEquals(1, graph.nodeCount());
        Component2 node = graph.nodeRealizerOf(graph.getNode(0));
        // The centre (150, 80) is the last pointer corner (130, 70) plus half of the 40 by 20
        // size.
        assertEquals(150, node.getCenterX(), 0);
        assertEquals(80, node.getCenterY(), 0);
        // The dropped node comes out selected.
        assertTrue(node.isSelected());
        // the ghost lay on the spot where the node lands
        assertEquals(node.getBoundingBox(), editor.dragRealizer.getBoundingBox());

        // a second drag that leaves again leaves only the dropped node behind
        dt.dragEnter(drag(dt, 300, 200, true, palette));
        // (310, 205) lies inside a 40 by 20 box cornered at the entry point (300, 200).
        assertNotEquals(0xffffff, rgb(view, 310, 205));
        // A null event is passed, so this path is expected to run without reading the event.
        dt.dragExit(null);
        assertEquals(0xffffff, rgb(view, 310, 205));
        assertEquals(1, graph.nodeCount());

        // the end of an older drag leaves the newer one alone
        new DragEndListener(editor, new DefaultNodeRealizer()).dragDropEnd(null);
        // A listener holding a realizer other than the current one leaves the editor's dragged
        // realizer in place.
        assertSame(palette, EditorView.getDragged(editor));
        // After the matching drag-end listener and the drop-end listener have both run, the
        // dragged realizer and the ghost are both cleared.
        new DragEndListener(editor, palette).dragDropEnd(null);
        new DropEndListener(editor).dragDropEnd(null);
        assertNull(EditorView.getDragged(editor));
        assertNull(editor.dragRealizer);
    }

    @Test
    public void anEdgeDropSnapsToANodeAndShowsTheGuideLine() {
        Assume.assumeFalse(GraphicsEnvironment.isHeadless());
        GraphView graph = new GraphView();
        // This node at (150, 150) is what the hover node snaps to.
        graph.createNodeAt(150, 150);
        GraphComponent view = new GraphComponent(graph);
        view.setSize(400, 300);
        EditorView editor = new EditorView(view);
        // Switches on the edge-drop mode, which brings snapping and the guide line.
        editor.edgeDropEnabled = true;
        DefaultNodeRealizer palette = new DefaultNodeRealizer();
        palette.setSize(40, 20);
        DropTarget dt = view.getCanvas().getDropTarget();
        dt.dragEnter(drag(dt, 100, 50, true, palette));
        dt.dragOver(drag(dt, 133, 70, true, palette));
        // the hover node's center (153, 80) snaps to x 150: a guide from the node's center, marked there
        assertEquals(0, rgb(view, 150, 120));
        assertEquals(0, rgb(view, 153, 150));
        dt.dragExit(null);
        // Leaving the drag removes the guide again.
        assertEquals(0xffffff, rgb(view, 150, 120));
    }

    @Test
    public void theDropHandlerAcceptsOnlyItsFlavor() {
        Assume.assumeFalse(GraphicsEnvironment.isHeadless());
        DropTarget dt = new DropTarget();
        DefaultNodeRealizer r = new DefaultNodeRealizer();
        // Null arguments suffice because only the flavor check is exercised.
        FlavorDropHandler handler = new FlavorDropHandler(null, null);
        assertTrue(handler.canAcceptDrag(drag(dt, 0, 0, true, r)));
        assertFalse(handler.canAcceptDrag(drag(dt, 0, 0, false, r)));
        // For an unsupported flavor, rejectDrag is expected to answer false as well.
        assertFalse(handler.rejectDrag(drag(dt, 0, 0, false, r)));
    }

    /**
     * A default PageFormat with only its orientation changed, so the imageable area comes from the
     * default paper.
     */
    static PageFormat page(int orientation) {
        PageFormat pf = new PageFormat();
        pf.setOrientation(orientation);
        return pf;
    }

    @Test
    public void theTextBandsSitAtTheBottomOfTheImageableArea() throws Exception {
        GraphView graph = new GraphView();
        PagePrinter printer = new PagePrinter(graph);
        printer.getHeader().setText("Header");
        printer.getFooter().setText("Footer");
        // Margin 0.1 and scale 2 show up in the header band below: it starts 0.1 of the imageable
        // width left of the imageable x and is twice that width.
        printer.setMargin(0.1);
        printer.setScale(2);
        Rectangle2D h, f;
        for (int o : new int[] {PageFormat.PORTRAIT, PageFormat.LANDSCAPE, PageFormat.REVERSE_LANDSCAPE}) {
            PageFormat pf = page(o);
            // Prints page 0 into a throwaway 10 by 10 image; only the band bounds that print sets
            // are read afterwards.
            printer.print(new BufferedImage(10, 10, 1).createGraphics(), pf, 0);
            h = printer.getHeader().getBounds();
            f = printer.getFooter().getBounds();
            double w = pf.getImageableWidth(), bottom = pf.getImageableY() + pf.getImageableHeight();
            // The footer is bottom-aligned in the imageable area and spans exactly its width.
            assertEquals(bottom - f.getHeight(), f.getY(), 1e-9);
            assertEquals(pf.getImageableX(), f.getX(), 1e-9);
            assertEquals(w, f.getWidth(), 1e-9);
            // an empty graph takes one page; its header band lies where the footer's does
            assertEquals(bottom - h.getHeight(), h.getY(), 1e-9);
            assertEquals(pf.getImageableX() - 0.1 * w, h.getX(), 1e-9);
            assertEquals(2 * w, h.getWidth(), 1e-9);
        }
        // 100 by 150 at twice the width takes three pages: two after page 0 move its header down two
        DefaultNodeRealizer tall = new DefaultNodeRealizer();
        tall.setFrame(0, 0, 100, 150);
        graph.createNode(tall);
        printer.print(new BufferedImage(10, 10, 1).createGraphics(), page(PageFormat.PORTRAIT), 0);
        // With the tall node present, the expected header y is three imageable heights (648 each
        // on the portrait page) below the imageable top, less the band height.
        assertEquals(page(PageFormat.PORTRAIT).getImageableY() + 3 * 648 - printer.getHeader().getBounds().getHeight(),
                printer.getHeader().getBounds().getY(), 1e-9);
        // An empty footer text must give empty footer bounds.
        printer.getFooter().setText("");
        printer.print(new BufferedImage(10, 10, 1).createGraphics(), page(PageFormat.PORTRAIT), 2);
        assertTrue(printer.getFooter().getBounds().isEmpty());
        // For page index 2 the header offset drops to one imageable height.
        assertEquals(page(PageFormat.PORTRAIT).getImageableY() + 648 - printer.getHeader().getBounds().getHeight(),
                printer.getHeader().getBounds().getY(), 1e-9);
    }

    @Test
    public void thePagePrinterPrintsTheGraphOverItsPages() throws Exception {
        GraphView graph = new GraphView();
        DefaultNodeRealizer a = new DefaultNodeRealizer();
        a.setFrame(0, 0, 100, 150);
        graph.createNode(a);
        PagePrinter printer = new PagePrinter(graph);
        printer.getFooter().setText("Footer");
        PageFormat pf = page(PageFormat.PORTRAIT);
        // Counts of node-coloured pixels for pages 0 and 1.
        int[] yellow = new int[2];
        for (int i = 0; i < 3; i++) {
            // A page-sized image at one pixel per point, filled white so anything printed stands
            // out.
            BufferedImage img = new BufferedImage(612, 792, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = img.createGraphics();
            g.setColor(java.awt.Color.WHITE);
            g.fillRect(0, 0, 612, 792);
            int result = printer.print(g, pf, i);
            if (i == 2) {
                // Index 2 is past the last page for this graph, so print answers NO_SUCH_PAGE and
                // the loop stops.
                assertEquals(java.awt.print.Printable.NO_SUCH_PAGE, result);
                break;
            }
            // Counts pixels in column x 300 that have the colour 0xffcc00, which the test takes as
            // the node's fill.
            for (int y = 72; y < 700; y++) {
                if ((img.getRGB(300, y) & 0xffffff) == 0xffcc00) {
                    yellow[i]++;
                }
            }
            boolean footer = false;
            // Looks for any black pixel in the band y 680 to 720 across the imageable width,
            // taking it as footer text.
            for (int x = 72; x < 540; x++) {
                for (int y = 680; y < 720; y++) {
                    footer |= (img.getRGB(x, y) & 0xffffff) == 0;
                }
            }
            assertTrue(footer);
        }
        // the width is fitted (zoom 4.68): page 0 shows the node's top, page 1 its last 18 units
        assertTrue(yellow[0] > 500);
        assertTrue(yellow[1] > 50 && yellow[1] < 120);
    }
}
