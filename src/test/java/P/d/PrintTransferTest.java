/*
 * Checks two pieces of editor plumbing: the Transferable that a NodeDragItem hands to drag and
 * drop, and PrintView's print action. Job is an in-memory PrinterJob. It keeps the Printable it is
 * given, answers the print dialog with a preset value, and on print() renders pages onto blank 612
 * by 792 images until the Printable stops returning PAGE_EXISTS. The print test counts those pages
 * and uses a latch to wait for printing started on another thread.
 */
package P.d;

import app.graph.ui.DefaultNodeRealizer;
import app.graph.ui.EditorView;
import app.graph.ui.GraphView;
import org.junit.Test;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;

public class PrintTransferTest {
    @Test
    public void theTransferableHandsOverItsDataInItsOneFlavor() throws Exception {
        NodeDragItem item = new NodeDragItem(new DefaultNodeRealizer());
        Transferable t = item.toTransferable();
        // Asking for the editor's flavor returns the very item that made the Transferable.
        assertSame(item, t.getTransferData(EditorView.getFlavor()));
        assertArrayEquals(new DataFlavor[] {EditorView.getFlavor()}, t.getTransferDataFlavors());
        // The single flavor is a JVM-local object flavor.
        assertTrue(EditorView.getFlavor().isMimeTypeEqual(DataFlavor.javaJVMLocalObjectMimeType));
        assertFalse(t.isDataFlavorSupported(DataFlavor.stringFlavor));
        // Any other flavor is rejected with UnsupportedFlavorException.
        try {
            t.getTransferData(DataFlavor.stringFlavor);
            fail();
        } catch (UnsupportedFlavorException expected) {
        }
    }

    /** A job that prints its pages onto images and counts them. */
    static class Job extends PrinterJob {
        Printable printable;
        /**
         * What printDialog returns; false stands for a cancelled dialog.
         */
        boolean answer;
        int dialogs;
        int pages;
        /**
         * Counted down once print() has run through all pages; the threaded test waits on it.
         */
        final CountDownLatch printed = new CountDownLatch(1);

        public void setPrintable(Printable p) { printable = p; }
        public void setPrintable(Printable p, PageFormat f) { printable = p; }
        public void setPageable(Pageable p) { }
        public boolean printDialog() { dialogs++; return answer; }
        public PageFormat pageDialog(PageFormat f) { return f; }
        public PageFormat defaultPage(PageFormat f) { return f; }
        public PageFormat validatePage(PageFormat f) { return f; }
        public void setCopies(int c) { }
        public int getCopies() { return 1; }
        public String getUserName() { return ""; }
        public void setJobName(String n) { }
        public String getJobName() { return ""; }
        public void cancel() { }
        public boolean isCancelled() { return false; }

        public void print() throws PrinterException {
            // Page indices start at 0, so pages ends equal to the number of pages that existed.
            while (printable.print(new BufferedImage(612, 792, 1).createGraphics(), new PageFormat(), pages)
                    == Printable.PAGE_EXISTS) {
                pages++;
            }
            printed.countDown();
        }
    }

    @Test
    public void printsAfterTheDialogOrOnItsOwnThread() throws Exception {
        Job job = new Job();
        GraphView graph = new GraphView();
        DefaultNodeRealizer tall = new DefaultNodeRealizer();
        // The node is far taller than it is wide, so fitting it to the page width makes it run
        // over several pages.
        tall.setFrame(0, 0, 100, 350);
        graph.createNode(tall);
        PrintView view = new PrintView(graph, job);
        view.getPrintAction().actionPerformed(null);
        assertSame(view.getPrinter(), job.printable);
        // With the dialog answered false, the printer is handed to the job but nothing is printed.
        assertEquals(1, job.printed.getCount());
        job.answer = true;
        view.getPrintAction().actionPerformed(null);
        assertEquals(0, job.printed.getCount());
        // fitted to the page's width (zoom 4.68) the graph is 1638 tall: three pages of 648
        assertEquals(3, job.pages);

        Job other = new Job();
        PrintView threaded = new PrintView(new GraphView(), other);
        // On its own thread the action prints without showing a dialog; the test waits up to five
        // seconds for it.
        threaded.setPrintOnThread(true);
        threaded.getPrintAction().actionPerformed(null);
        assertTrue(other.printed.await(5, TimeUnit.SECONDS));
        assertEquals(0, other.dialogs);
        assertSame(threaded.getPrinter(), other.printable);
    }
}
