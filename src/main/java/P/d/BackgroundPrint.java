package P.d;

import java.awt.print.PrinterException;

/**
 * Prints the job of a print action's view on its own thread, then renews the view's page image.
 */
final class BackgroundPrint implements Runnable {
    private final PrintAction action;
    private final PagePreview context;
    private final PrintView view;

    BackgroundPrint(PrintAction action, PagePreview context, PrintView view) {
        this.action = action;
        this.context = context;
        this.view = view;
    }

    public void run() {
        try {
            PrintView.jobOf(PrintAction.viewOf(action)).print();
            context.clear();
            view.repaint();
        } catch (PrinterException e) {
            e.printStackTrace();
        }
    }
}
