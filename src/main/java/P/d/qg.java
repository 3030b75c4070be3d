package P.d;

import java.awt.print.PrinterException;

/**
 * Prints the job of a print action's view on its own thread, then renews the view's page image.
 */
final class qg implements Runnable {
    private final PrintAction action;
    private final PV context;
    private final bG view;

    qg(PrintAction action, PV context, bG view) {
        this.action = action;
        this.context = context;
        this.view = view;
    }

    public void run() {
        try {
            bG.P_9(PrintAction.P(action)).print();
            context.P();
            view.repaint();
        } catch (PrinterException e) {
            e.printStackTrace();
        }
    }
}
