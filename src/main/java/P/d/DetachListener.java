package P.d;

import P.reflect.BranchNode;
import app.graph.ui.GraphView;

class DetachListener implements lO
{
  private final K1 owner;

  DetachListener(K1 owner) {
    this.owner = owner;
  }

  /**
   * Also clears the graph's reference when it still points to this owner.
   */
  public void P(BranchNode item) {
    item.removeListener(owner);

    if (item instanceof GraphView) {
      GraphView graph = (GraphView) item;
      if (graph.getRealizerBackup() == owner) {
        graph.setRealizerBackup(null);
      }
    }
  }
}
