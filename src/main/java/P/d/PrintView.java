package P.d;

import app.graph.ui.GraphView;
import app.graph.ui.PagePrinter;

import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;

import javax.swing.Action;
import javax.swing.JComponent;

/**
 * The print view of a graph: it shows the first page as it will be printed and offers the action
 * that prints all pages, at once after the print dialog or on a thread of its own.
 */
public class PrintView extends JComponent {
    private final PagePrinter printer;
    private final PrinterJob job;
    private final PageFormat format;
    private final PagePreview preview = new PagePreview();
    private boolean printOnThread;

    public PrintView(GraphView graph, PrinterJob job) {
        this.printer = new PagePrinter(graph);
        this.job = job;
        this.format = job.defaultPage();
    }

    public PagePrinter getPrinter() {
        return printer;
    }

    public Action getPrintAction() {
        return new PrintAction(this);
    }

    /** Prints on a thread of its own, without the dialog, instead of after the dialog. */
    public void setPrintOnThread(boolean printOnThread) {
        this.printOnThread = printOnThread;
    }

    boolean isPrintOnThread() {
        return printOnThread;
    }

    static PagePreview previewOf(PrintView view) {
        return view.preview;
    }

    static PageFormat formatOf(PrintView view) {
        return view.format;
    }

    static PrinterJob jobOf(PrintView view) {
        return view.job;
    }

    static Printable printableOf(PrintView view) {
        return view.printer;
    }

    protected void paintComponent(Graphics g) {
        g.drawImage(preview.image(printer, format), 0, 0, getWidth(), getHeight(), null);
    }
}
