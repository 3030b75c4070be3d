/*
 * A Swing action that installs the view's printable and page format on its print job and then
 * prints, either on a new background thread or on the calling thread, chosen by the view's setting
 * each time the action fires.
 */
package P.d;

import java.awt.event.ActionEvent;
import java.awt.print.PrinterException;

import javax.swing.AbstractAction;

final class PrintAction extends AbstractAction
{
  private final PrintView owner;

  public PrintAction(final PrintView view)
  {
    super("Print ...");
    owner = view;
  }

  /**
   * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
   */
  public void actionPerformed(final ActionEvent e)
  {
    if (owner.isPrintOnThread())
    {
      printAsync();
    } else
    {
      printNow();
    }
  }

  /**
   * Continues printing on a separate thread.
   */
  private void printAsync()
  {
    PrintView.jobOf(owner).setPrintable(
            PrintView.printableOf(owner),
            PrintView.formatOf(owner));
    final PagePreview preview = PrintView.previewOf(owner);

    // The background runnable receives this action, the preview and the view, and starts at once.
    final Thread thread = new Thread(new BackgroundPrint(this, preview,
        owner));
    thread.start();
  }

  /**
   * Opens the print dialog and prints on this thread.
   */
  private void printNow()
  {
    PrintView.jobOf(owner).setPrintable(
            PrintView.printableOf(owner),
            PrintView.formatOf(owner));

    // Printing, clearing the preview and repainting happen only when printDialog returns true.
    if (PrintView.jobOf(owner).printDialog())
    {
      try
      {

        PrintView.jobOf(owner).print();

        // The preview is cleared and the view repainted only after print returns; on a
        // PrinterException neither happens and the stack trace is printed.
        PrintView.previewOf(owner).clear();
        owner.repaint();
      } catch (final PrinterException ex)
      {
        ex.printStackTrace();
      }
    }
  }

  static PrintView viewOf(PrintAction action)
  {
    return action.owner;
  }
}
