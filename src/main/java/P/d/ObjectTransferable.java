/*
 * Wraps one node drag item for data transfer under the single flavor that EditorView provides.
 * getTransferData checks the flavor first and throws UnsupportedFlavorException for any other, so
 * only that flavor yields the item. getTransferDataFlavors builds a new one-element array on each
 * call.
 */
package P.d;

import app.graph.ui.EditorView;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

final class ObjectTransferable implements Transferable
{
  private final NodeDragItem data;

  ObjectTransferable(NodeDragItem data)
  {
    this.data = data;
  }

  public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException
  {
    if (!isDataFlavorSupported(flavor))
    {
      throw new UnsupportedFlavorException(flavor);
    }
    return data;
  }

  public DataFlavor[] getTransferDataFlavors()
  {
    return new DataFlavor[] {EditorView.getFlavor()};
  }

  public boolean isDataFlavorSupported(DataFlavor flavor)
  {
    return EditorView.getFlavor().equals(flavor);
  }
}
