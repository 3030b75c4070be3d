package P.d;

import P.q.A;

final class NodeAction implements qx
{
  private final A node;
  private final bv owner;

  NodeAction(bv owner, A node)
  {
    this.owner = owner;
    this.node = node;
  }

   /**
    * Always reports completion after a single call on the owner.
    */
   public boolean P() {
    owner.P(node);
    return true;
  }
}
