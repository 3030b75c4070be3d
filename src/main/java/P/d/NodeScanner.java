package P.d;

import P.reflect.Edge;
import P.reflect.EdgeIterator;
import P.reflect.Node2;

final class NodeScanner implements WalkStep
{
  private final EdgeIterator cursor;
  private final Node2 node;

  private final BackEdgeWalk owner;

  NodeScanner(BackEdgeWalk owner, final Node2 node)
  {
    this.owner = owner;
    this.node = node;

    cursor = node.outEdges();
  }

   public boolean step()
  {
     // Scanning stops as soon as the owner's found list is not empty, and goes on in the next
     // call.
     while(cursor.ok())
    {
      if (owner.found.isEmpty())
      {
        final Edge edge = cursor.edge();
        if (!edge.isSelfLoop()
            && owner.scanned.get(edge.getTargetNode().getIndex()))
        {
          owner.addBackEdge(edge);
        }

        cursor.next();
        continue;
      }
      break;
    }

    // The node is marked as scanned only after all of its entries have been handled.
    if (!cursor.ok())
    {
      owner.scanned.set(node.getIndex());  
    }

    // Returns true once the cursor is used up.
    return !cursor.ok();
  }
}
