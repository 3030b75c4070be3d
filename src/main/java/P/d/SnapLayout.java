package P.d;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import P.k.EdgeEndKeys;
import P.k.LayoutStage;
import P.q.DataMap;
import P.reflect.Edge;
import P.reflect.EdgeIterator;
import app.graph.geom.PointDouble;
import app.graph.layout.EdgeLayout;
import app.graph.layout.LayoutContext;
import app.graph.layout.NodeLayout;
import app.graph.ui.GraphView;

final class SnapLayout extends LayoutStage
{
  private final PortEndPlacer owner;

  private SnapLayout(PortEndPlacer owner)
  {
    this.owner = owner;
  }

  public boolean canLayout(final LayoutContext graph)
  {
    return coreCanLayout(graph);
  }

  /**
   * When the owner's check holds, only edge ends are attached and groups are not stacked.
   */
  public void doLayout(final LayoutContext graph)
  {
    runCore(graph);

    if (owner.attachesEnds())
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
    final DataMap pdMap = owner.viewEdges(graph);
    final DataMap leftFlags = graph.getDataProvider(EdgeEndKeys.SOURCE_END);
    final DataMap rightFlags = graph
        .getDataProvider(EdgeEndKeys.TARGET_END);
    // Without the mapping or with no nodes there is nothing to place.
    if (pdMap != null && graph.edgeCount() > 0)
    {
      final GraphView root = (GraphView) ((Edge) pdMap
              .get(graph.getEdge(0))).getGraph();
      final NodeFrame transform = new NodeFrame(
          PortEndPlacer.newFrame());
      final PortShape accum = transform.newAccumulator(0);

      final EdgeIterator cursor = graph.edges();
      for (; cursor.ok(); cursor.next())
      {
        final Edge node = cursor.edge();
        final Edge data = ((Edge) pdMap.get(node));

        final PortShape leftShape = PortShape.of(root, data, true);
        if (leftShape != null && PortEndPlacer.mayMove(leftFlags, node))
        {
          final NodeLayout pos = graph.asNodeItem(node.getSourceNode());
          // The transform is set from the position of the adjacent element before the shape's
          // point is mapped through it.
          transform.setFrame(pos.getX(), pos.getY(),
              pos.getWidth(), pos.getHeight());
          accum.setPlace(leftShape.getPlace());

          final PointDouble point = PortShape.pointOf(accum);
          final EdgeLayout info = graph.asEdgeItem(node);
          // The point is written only when it differs from the current one, so unchanged ends
          // cause no update.
          if (!point.equals(info.getSourcePoint()))
          {
            info.setSourcePoint(point);
          }
        }

        final PortShape rightShape = PortShape.of(root, data, false);
        if (rightShape != null && PortEndPlacer.mayMove(rightFlags, node))
        {
          final NodeLayout pos = graph.asNodeItem(node.getTargetNode());
          transform.setFrame(pos.getX(), pos.getY(),
              pos.getWidth(), pos.getHeight());
          accum.setPlace(rightShape.getPlace());

          final PointDouble point = PortShape.pointOf(accum); 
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
    final DataMap pdMap = owner.viewEdges(graph);
    if (pdMap != null && graph.edgeCount() > 0)
    {
      final GraphView root = (GraphView) ((Edge) pdMap
              .get(graph.getEdge(0))).getGraph();
      final NodeFrame transform = new NodeFrame(
          PortEndPlacer.newFrame());
      final PortShape accum = transform.newAccumulator(0);

      final Map map = new HashMap();
      final EdgeIterator cursor = graph.edges();
      while (cursor.ok())
      {
        final Edge node = cursor.edge();
        final Edge data = ((Edge) pdMap.get(node));

        final PortShape leftShape = PortShape.of(root, data, true);
        if (item$) return;
        // The first node of a group, or a later non-self-loop after only self-loops, sets the shared
        // point; each node is always added to the group.
        if (leftShape != null)
        {
          SharedEnds bracket = (SharedEnds) map.get(leftShape);
          if (bracket == null)
          {
            bracket = new SharedEnds();
            map.put(leftShape, bracket);
          }

          if (bracket.isEmpty()
              || bracket.onlySelfLoops() && !node.isSelfLoop()
          )
          {
            final NodeLayout pos = graph.asNodeItem(node.getSourceNode());
            transform.setFrame(pos.getX(), pos.getY(),
                pos.getWidth(), pos.getHeight());
            accum.setPlace(leftShape
                .getPlace()
                .onOutline()
                .orTowards(transform,
                    graph.asEdgeItem(node).getSourcePoint()));

            bracket.setPoint(PortShape.pointOf(accum)); 
          }
          bracket.addSource(node);
        }

        final PortShape rightShape = PortShape.of(root, data, false);
        if (rightShape != null)
        {
          SharedEnds bracket = (SharedEnds) map.get(rightShape);
          if (bracket == null)
          {
            bracket = new SharedEnds();
            map.put(rightShape, bracket);
          }

          if (bracket.isEmpty()
              || bracket.onlySelfLoops() && !node.isSelfLoop()
          )
          {
            final NodeLayout pos = graph.asNodeItem(node.getTargetNode());
            transform.setFrame(pos.getX(), pos.getY(),
                pos.getWidth(), pos.getHeight());
            accum.setPlace(rightShape
                .getPlace()
                .onOutline()
                .orTowards(transform,
                    graph.asEdgeItem(node).getTargetPoint()));

            bracket.setPoint(PortShape.pointOf(accum)); 
          }
          bracket.addTarget(node);
        }
        cursor.next();
        if (item$) break;
      }

      // The second pass starts only after every node is grouped, so each one gets its group's
      // final point.
      for (Iterator it = map.values().iterator(); it
          .hasNext();)
      {
        final SharedEnds bracket = (SharedEnds) it.next();

        for (Iterator jit = bracket.targets(); jit
            .hasNext();)
        {
          final Edge node = (Edge) jit.next();

          graph.asEdgeItem(node).setTargetPoint(
                  bracket.getPoint());
          if (item$) return;
        }
        for (Iterator jit = bracket.sources(); jit
            .hasNext();)
        {
          final Edge node = (Edge) jit.next();
          graph.asEdgeItem(node).setSourcePoint(
                  bracket.getPoint());
          if (item$) return;
        }
      }

    }
  }

  /**
   * Package entry point; the second argument is unused.
   */
  SnapLayout(PortEndPlacer owner, IdentityGetter unused)
  {
    this(owner);
  }
}
