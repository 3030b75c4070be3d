package P.d;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import P.O.Q;
import P.k.P9;
import P.k.l1;
import P.k.l3;
import P.k.l6;
import P.k.x;
import P.q.F;
import P.q.Y;
import P.q.e;

final class SnapLayout extends x
{
  private final dd owner;

  private SnapLayout(dd owner)
  {
    this.owner = owner;
  }

  public boolean canLayout(final P9 graph)
  {
    return P(graph);
  }

  /**
   * When the owner's check holds, only edge ends are attached and groups are not stacked.
   */
  public void doLayout(final P9 graph)
  {
    P_8(graph);

    if (owner.K())
    {
      attachEdges(graph);
      if (!OH.F_2)
      {
        return;
      }
    }
    stackGroups(graph);
  }

  /**
   * Moves each node's left and right end points to the shapes found for it, and only where the
   * matching flag map allows it.
   */
  private void attachEdges(final P9 graph)
  {
    boolean item$ = OH.F_2;
    final e pdMap = graph.P_4(dd.K);
    final e leftFlags = graph.P_4(l1.i_2);
    final e rightFlags = graph
        .P_4(l1.P_3);
    // Without the mapping or with no nodes there is nothing to place.
    if (pdMap != null && graph.k() > 0)
    {
      final PD root = (PD) ((F) pdMap
              .get(graph.l_8())).P_4();
      final Ov transform = new Ov(
          dd.l_4());
      final h accum = transform.P_15(0);

      final Y cursor = graph.P_19();
      for (; cursor.P_5(); cursor.K())
      {
        final F node = cursor.P_8();
        final F data = ((F) pdMap.get(node));

        final h leftShape = h.P(root, data, true);
        if (leftShape != null && dd.l(leftFlags, node))
        {
          final l6 pos = graph.P_10(node.P_6());
          // The transform is set from the position of the adjacent element before the shape's
          // point is mapped through it.
          transform.P(pos.K(), pos.l(),
              pos.k(), pos.P());
          accum.P(leftShape.P_10());

          final Q point = h.P_16(accum);
          final l3 info = graph.P_11(node);
          // The point is written only when it differs from the current one, so unchanged ends
          // cause no update.
          if (!point.equals(info.l()))
          {
            info.P(point);
          }
        }

        final h rightShape = h.P(root, data, false);
        if (rightShape != null && dd.l(rightFlags, node))
        {
          final l6 pos = graph.P_10(node.l_4());
          transform.P(pos.K(), pos.l(),
              pos.k(), pos.P());
          accum.P(rightShape.P_10());

          final Q point = h.P_16(accum); 
          final l3 info = graph.P_11(node);
          if (!point.equals(info.P_5()))
          {
            info.l(point);
          }
        }
        if (item$) break;
      }
    }
  }

  /**
   * Groups nodes by their left and right shapes so that all members of a group share one end
   * point.
   */
  private void stackGroups(final P9 graph)
  {
    boolean item$ = OH.F_2;
    final e pdMap = graph.P_4(dd.K);
    if (pdMap != null && graph.k() > 0)
    {
      final PD root = (PD) ((F) pdMap
              .get(graph.l_8())).P_4();
      final Ov transform = new Ov(
          dd.l_4());
      final h accum = transform.P_15(0);

      final Map map = new HashMap();
      final Y cursor = graph.P_19();
      while (cursor.P_5())
      {
        final F node = cursor.P_8();
        final F data = ((F) pdMap.get(node));

        final h leftShape = h.P(root, data, true);
        if (item$) return;
        // The first node of a group, or a later one that passes the P_7 check, sets the shared
        // point; each node is always added to the group.
        if (leftShape != null)
        {
          Po bracket = (Po) map.get(leftShape);
          if (bracket == null)
          {
            bracket = new Po();
            map.put(leftShape, bracket);
          }

          if (bracket.l_4()
              || bracket.P_4() && !node.P_7()
          )
          {
            final l6 pos = graph.P_10(node.P_6());
            transform.P(pos.K(), pos.l(),
                pos.k(), pos.P());
            accum.P(leftShape
                .P_10()
                .P()
                .P(transform,
                    graph.P_41(node)));

            bracket.P(h.P_16(accum)); 
          }
          bracket.l(node);
        }

        final h rightShape = h.P(root, data, false);
        if (rightShape != null)
        {
          Po bracket = (Po) map.get(rightShape);
          if (bracket == null)
          {
            bracket = new Po();
            map.put(rightShape, bracket);
          }

          if (bracket.l_4()
              || bracket.P_4() && !node.P_7()
          )
          {
            final l6 pos = graph.P_10(node.l_4());
            transform.P(pos.K(), pos.l(),
                pos.k(), pos.P());
            accum.P(rightShape
                .P_10()
                .P()
                .P(transform,
                    graph.k_4(node)));

            bracket.P(h.P_16(accum)); 
          }
          bracket.P(node);
        }
        cursor.K();
        if (item$) break;
      }

      // The second pass starts only after every node is grouped, so each one gets its group's
      // final point.
      for (Iterator it = map.values().iterator(); it
          .hasNext();)
      {
        final Po bracket = (Po) it.next();

        for (Iterator jit = bracket.l(); jit
            .hasNext();)
        {
          final F node = (F) jit.next();

          graph.P_11(node).l(
                  bracket.P_5());
          if (item$) return;
        }
        for (Iterator jit = bracket.P(); jit
            .hasNext();)
        {
          final F node = (F) jit.next();
          graph.P_11(node).P(
                  bracket.P_5());
          if (item$) return;
        }
      }

    }
  }

  /**
   * Package entry point; the second argument is unused.
   */
  SnapLayout(dd owner, IdentityGetter unused)
  {
    this(owner);
  }
}
