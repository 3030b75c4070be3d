package P.d;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import P.O.Q;
import P.k.l1;
import P.k.x;
import P.reflect.Edge;
import P.reflect.EdgeIterator;
import app.graph.layout.EdgeLayout;
import app.graph.layout.LayoutContext;
import app.graph.layout.NodeLayout;
import app.graph.ui.GraphView;
import P.q.e;

final class SnapLayout extends x
{
  private final dd owner;

  private SnapLayout(dd owner)
  {
    this.owner = owner;
  }

  public boolean canLayout(final LayoutContext graph)
  {
    return P(graph);
  }

  /**
   * When the owner's check holds, only edge ends are attached and groups are not stacked.
   */
  public void doLayout(final LayoutContext graph)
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
  private void attachEdges(final LayoutContext graph)
  {
    boolean item$ = OH.F_2;
    final e pdMap = owner.P(graph);
    final e leftFlags = graph.getDataProvider(l1.i_2);
    final e rightFlags = graph
        .getDataProvider(l1.P_3);
    // Without the mapping or with no nodes there is nothing to place.
    if (pdMap != null && graph.edgeCount() > 0)
    {
      final GraphView root = (GraphView) ((Edge) pdMap
              .get(graph.getEdge(0))).getGraph();
      final Ov transform = new Ov(
          dd.l_4());
      final h accum = transform.P_15(0);

      final EdgeIterator cursor = graph.edges();
      for (; cursor.ok(); cursor.next())
      {
        final Edge node = cursor.edge();
        final Edge data = ((Edge) pdMap.get(node));

        final h leftShape = h.P(root, data, true);
        if (leftShape != null && dd.l(leftFlags, node))
        {
          final NodeLayout pos = graph.asNodeItem(node.getSourceNode());
          // The transform is set from the position of the adjacent element before the shape's
          // point is mapped through it.
          transform.P(pos.getX(), pos.getY(),
              pos.getWidth(), pos.getHeight());
          accum.P(leftShape.P_10());

          final Q point = h.P_16(accum);
          final EdgeLayout info = graph.asEdgeItem(node);
          // The point is written only when it differs from the current one, so unchanged ends
          // cause no update.
          if (!point.equals(info.getSourcePoint()))
          {
            info.setSourcePoint(point);
          }
        }

        final h rightShape = h.P(root, data, false);
        if (rightShape != null && dd.l(rightFlags, node))
        {
          final NodeLayout pos = graph.asNodeItem(node.getTargetNode());
          transform.P(pos.getX(), pos.getY(),
              pos.getWidth(), pos.getHeight());
          accum.P(rightShape.P_10());

          final Q point = h.P_16(accum); 
          final EdgeLayout info = graph.asEdgeItem(node);
          if (!point.equals(info.getTargetPoint()))
          {
            info.setTargetPoint(point);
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
  private void stackGroups(final LayoutContext graph)
  {
    boolean item$ = OH.F_2;
    final e pdMap = owner.P(graph);
    if (pdMap != null && graph.edgeCount() > 0)
    {
      final GraphView root = (GraphView) ((Edge) pdMap
              .get(graph.getEdge(0))).getGraph();
      final Ov transform = new Ov(
          dd.l_4());
      final h accum = transform.P_15(0);

      final Map map = new HashMap();
      final EdgeIterator cursor = graph.edges();
      while (cursor.ok())
      {
        final Edge node = cursor.edge();
        final Edge data = ((Edge) pdMap.get(node));

        final h leftShape = h.P(root, data, true);
        if (item$) return;
        // The first node of a group, or a later non-self-loop after only self-loops, sets the shared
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
              || bracket.P_4() && !node.isSelfLoop()
          )
          {
            final NodeLayout pos = graph.asNodeItem(node.getSourceNode());
            transform.P(pos.getX(), pos.getY(),
                pos.getWidth(), pos.getHeight());
            accum.P(leftShape
                .P_10()
                .P()
                .P(transform,
                    graph.asEdgeItem(node).getSourcePoint()));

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
              || bracket.P_4() && !node.isSelfLoop()
          )
          {
            final NodeLayout pos = graph.asNodeItem(node.getTargetNode());
            transform.P(pos.getX(), pos.getY(),
                pos.getWidth(), pos.getHeight());
            accum.P(rightShape
                .P_10()
                .P()
                .P(transform,
                    graph.asEdgeItem(node).getTargetPoint()));

            bracket.P(h.P_16(accum)); 
          }
          bracket.P(node);
        }
        cursor.next();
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
          final Edge node = (Edge) jit.next();

          graph.asEdgeItem(node).setTargetPoint(
                  bracket.P_5());
          if (item$) return;
        }
        for (Iterator jit = bracket.P(); jit
            .hasNext();)
        {
          final Edge node = (Edge) jit.next();
          graph.asEdgeItem(node).setSourcePoint(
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
