/*
 * A walk step that records its node as walked in the owning walk and returns true.
 */
package P.d;

import P.reflect.Node2;

final class NodeAction implements WalkStep
{
  private final Node2 node;
  private final BackEdgeWalk owner;

  NodeAction(BackEdgeWalk owner, Node2 node)
  {
    this.owner = owner;
    this.node = node;
  }

   public boolean step() {
    owner.addWalked(node);
    return true;
  }
}
