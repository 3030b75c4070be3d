package P.d;

import P.reflect.Node2;

final class NodeAction implements qx
{
  private final Node2 node;
  private final bv owner;

  NodeAction(bv owner, Node2 node)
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
