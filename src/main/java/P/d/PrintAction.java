package P.d;

import java.awt.event.ActionEvent;
import java.awt.print.PrinterException;

import javax.swing.AbstractAction;

final class PrintAction extends AbstractAction
{
  private final bG owner;

  public PrintAction(final bG bG)
  {
    super("Print ...");
    owner = bG;
  }

  /**
   * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
   */
  public void actionPerformed(final ActionEvent e)
  {
    // The owner's setting picks a background thread or printing right away.
    if (owner.P())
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
    // The printable must be set before the thread starts, because the thread prints with it.
    bG.P_9(owner).setPrintable(
            bG.P_10(owner),
            bG.P_8(owner));
    final PV ctx = bG.P_7(owner);

    final Thread thread = new Thread(new qg(this, ctx,
        owner));
    thread.start();
  }

  /**
   * Opens the print dialog and prints on this thread.
   */
  private void printNow()
  {
    bG.P_9(owner).setPrintable(
            bG.P_10(owner),
            bG.P_8(owner));

    // Nothing is printed when the dialog is cancelled.
    if (bG.P_9(owner).printDialog())
    {
      try
      {

        bG.P_9(owner).print();

        // The context is reset and the view repainted only after a print that succeeds.
        bG.P_7(owner).P();
        owner.repaint();
      } catch (final PrinterException ex)
      {
        ex.printStackTrace();
      }
    }
  }

  static bG P(PrintAction action)
  {
    return action.owner;
  }
}
