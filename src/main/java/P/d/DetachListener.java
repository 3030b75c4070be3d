/*
 * Applied to an item, removes the given recorder as its listener and, for graph views, clears the
 * realizer backup when it is that recorder.
 */
package P.d;

import P.reflect.BranchNode;
import app.graph.ui.GraphView;

class DetachListener implements GraphOperation
{
  private final GraphRecorder owner;

  DetachListener(GraphRecorder owner) {
    this.owner = owner;
  }

  public void apply(BranchNode item) {
    item.removeListener(owner);

    if (item instanceof GraphView) {
      GraphView graph = (GraphView) item;
      if (graph.getRealizerBackup() == owner) {
        graph.setRealizerBackup(null);
      }
    }
  }
}
