package P.d;

import P.reflect.Edge;
import P.reflect.EdgeIterator;
import P.reflect.Node2;

final class NodeScanner implements qx
{
  private final EdgeIterator cursor;
  private final Node2 node;

  private final bv owner;

  NodeScanner(bv owner, final Node2 node)
  {
    this.owner = owner;
    this.node = node;

    cursor = node.outEdges();
  }

   public boolean P()
  {
     // Scanning stops as soon as the owner's k collection is not empty, and goes on in the next
     // call.
     while(cursor.ok())
    {
      if (owner.k.isEmpty())
      {
        final Edge edge = cursor.edge();
        if (!edge.isSelfLoop()
            && owner.d.get(edge.getTargetNode().getIndex()))
        {
          owner.l(edge);
        }

        cursor.next();
        continue;
      }
      break;
    }

    // The node is marked in d only after all of its entries have been handled.
    if (!cursor.ok())
    {
      owner.d.set(node.getIndex());  
    }

    // Returns true once the cursor is used up.
    return !cursor.ok();
  }
}
