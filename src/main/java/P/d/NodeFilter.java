package P.d;

import P.i.K;
import P.reflect.Edge;

class NodeFilter extends K
{
  private final Kb owner;

  NodeFilter(Kb owner)
  {
    this.owner = owner;
  }

  /**
   * Anything that is not an F yields false without asking the owner.
   */
  public boolean getBool(Object arg)
  {
    if (arg instanceof Edge)
    {
      final Edge node = (Edge) arg;
      return owner.P(node);
    }
    return false;
  }
}
