package P.d;

import P.q.i;

class DetachListener implements lO
{
  private final K1 owner;

  DetachListener(K1 owner) {
    this.owner = owner;
  }

  /**
   * Also clears the graph's reference when it still points to this owner.
   */
  public void P(i item) {
    item.P(owner);

    if (item instanceof PD) {
      PD graph = (PD) item;
      if (graph.P_57() == owner) {
        graph.P((dV) null);
      }
    }
  }
}
