package P.d;

import P.i.DataMapAdapter;
import P.reflect.Edge;

class NodeFilter extends DataMapAdapter
{
  private final EdgeSelection owner;

  NodeFilter(EdgeSelection owner)
  {
    this.owner = owner;
  }

  /**
   * Anything that is not an Edge yields false without asking the owner.
   */
  public boolean getBool(Object arg)
  {
    if (arg instanceof Edge)
    {
      final Edge edge = (Edge) arg;
      return owner.isSelected(edge);
    }
    return false;
  }
}
