package P.d;

import P.q.A;
import P.q.F;
import P.q.Y;

final class NodeScanner implements qx
{
  private final Y cursor;
  private final A node;

  private final bv owner;

  NodeScanner(bv owner, final A node)
  {
    this.owner = owner;
    this.node = node;

    cursor = node.P_7();
  }

   public boolean P()
  {
     // Scanning stops as soon as the owner's k collection is not empty, and goes on in the next
     // call.
     while(cursor.P_5())
    {
      if (owner.k.isEmpty())
      {
        final F edge = cursor.P_8();
        if (!edge.P_7()
            && owner.d.get(edge.l_4().k()))
        {
          owner.l(edge);
        }

        cursor.K();
        continue;
      }
      break;
    }

    // The node is marked in d only after all of its entries have been handled.
    if (!cursor.P_5())
    {
      owner.d.set(node.k());  
    }

    // Returns true once the cursor is used up.
    return !cursor.P_5();
  }
}
