/*
 * A layout stage that runs the core layout and then places edge ends on port shapes found for the
 * matching view edges. When the owning placer attaches ends, each source and target end whose flag
 * map allows a move is set to its port's place within the node's current frame; when it does not,
 * ends that share a port shape are grouped and given one common point. Both paths map layout edges
 * to view edges through the owner, take the view graph from the first edge, and reuse one frame
 * and accumulator, moving the frame to each node's bounds before reading a point.
 */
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
    // Layout is possible exactly when the core stage can lay out the graph.
    return coreCanLayout(graph);
  }

  public void doLayout(final LayoutContext graph)
  {
    runCore(graph);

    // Grouping runs whenever the owner does not attach ends.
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
   * Moves each edge's source and target end points to the port shapes found for them, and only
   * where the matching flag map allows it.
   */
  private void attachEdges(final LayoutContext graph)
  {
    boolean flag = OH.F_2;
    final DataMap viewEdges = owner.viewEdges(graph);
    final DataMap sourceFlags = graph.getDataProvider(EdgeEndKeys.SOURCE_END);
    final DataMap targetFlags = graph
        .getDataProvider(EdgeEndKeys.TARGET_END);
    // Nothing is done without a view edge map or with no edges, since the view graph is read from
    // the first edge.
    if (viewEdges != null && graph.edgeCount() > 0)
    {
      final GraphView root = (GraphView) ((Edge) viewEdges
              .get(graph.getEdge(0))).getGraph();
      // One frame and accumulator serve every end; the frame is moved to the current node before
      // the place is set, so each point is computed for that node.
      final NodeFrame transform = new NodeFrame(
          PortEndPlacer.newFrame());
      final PortShape accum = transform.newAccumulator(0);

      final EdgeIterator cursor = graph.edges();
      for (; cursor.ok(); cursor.next())
      {
        final Edge edge = cursor.edge();
        final Edge viewEdge = ((Edge) viewEdges.get(edge));

        final PortShape sourceShape = PortShape.of(root, viewEdge, true);
        // Ends without a port shape, or whose flag map forbids a move, keep their current point.
        if (sourceShape != null && PortEndPlacer.mayMove(sourceFlags, edge))
        {
          final NodeLayout pos = graph.asNodeItem(edge.getSourceNode());
          transform.setFrame(pos.getX(), pos.getY(),
              pos.getWidth(), pos.getHeight());
          accum.setPlace(sourceShape.getPlace());

          final PointDouble point = PortShape.pointOf(accum);
          final EdgeLayout info = graph.asEdgeItem(edge);
          // The end point is written only when it differs from the current one.
          if (!point.equals(info.getSourcePoint()))
          {
            info.setSourcePoint(point);
          }
        }

        final PortShape targetShape = PortShape.of(root, viewEdge, false);
        if (targetShape != null && PortEndPlacer.mayMove(targetFlags, edge))
        {
          final NodeLayout pos = graph.asNodeItem(edge.getTargetNode());
          transform.setFrame(pos.getX(), pos.getY(),
              pos.getWidth(), pos.getHeight());
          accum.setPlace(targetShape.getPlace());

          final PointDouble point = PortShape.pointOf(accum); 
          final EdgeLayout info = graph.asEdgeItem(edge);
          if (!point.equals(info.getTargetPoint()))
          {
            info.setTargetPoint(point);
          }
        }
        if (flag) break;
      }
    }
  }

  /**
   * Groups edge ends by their port shapes so that all members of a group share one end
   * point.
   */
  private void stackGroups(final LayoutContext graph)
  {
    boolean flag = OH.F_2;
    final DataMap viewEdges = owner.viewEdges(graph);
    if (viewEdges != null && graph.edgeCount() > 0)
    {
      final GraphView root = (GraphView) ((Edge) viewEdges
              .get(graph.getEdge(0))).getGraph();
      final NodeFrame transform = new NodeFrame(
          PortEndPlacer.newFrame());
      final PortShape accum = transform.newAccumulator(0);

      // Keys are port shapes, so ends whose shapes are equal by equals and hashCode collect in one
      // SharedEnds.
      final Map map = new HashMap();
      final EdgeIterator cursor = graph.edges();
      while (cursor.ok())
      {
        final Edge edge = cursor.edge();
        final Edge viewEdge = ((Edge) viewEdges.get(edge));

        final PortShape sourceShape = PortShape.of(root, viewEdge, true);
        if (flag) return;
        // The first edge of a group, or a later non-self-loop after only self-loops, sets the shared
        // point; each edge is always added to the group.
        if (sourceShape != null)
        {
          SharedEnds bracket = (SharedEnds) map.get(sourceShape);
          if (bracket == null)
          {
            bracket = new SharedEnds();
            map.put(sourceShape, bracket);
          }

          // Example with one shape: self-loop A sets the point, a later non-self-loop B replaces
          // it because only self-loops were grouped, and a third edge C leaves it unchanged.
          if (bracket.isEmpty()
              || bracket.onlySelfLoops() && !edge.isSelfLoop()
          )
          {
            final NodeLayout pos = graph.asNodeItem(edge.getSourceNode());
            transform.setFrame(pos.getX(), pos.getY(),
                pos.getWidth(), pos.getHeight());
            // The edge's current source point guides where on the port the shared point falls, so
            // the edge that sets the point decides its position.
            accum.setPlace(sourceShape
                .getPlace()
                .onOutline()
                .orTowards(transform,
                    graph.asEdgeItem(edge).getSourcePoint()));

            bracket.setPoint(PortShape.pointOf(accum)); 
          }
          bracket.addSource(edge);
        }

        final PortShape targetShape = PortShape.of(root, viewEdge, false);
        if (targetShape != null)
        {
          SharedEnds bracket = (SharedEnds) map.get(targetShape);
          if (bracket == null)
          {
            bracket = new SharedEnds();
            map.put(targetShape, bracket);
          }

          if (bracket.isEmpty()
              || bracket.onlySelfLoops() && !edge.isSelfLoop()
          )
          {
            final NodeLayout pos = graph.asNodeItem(edge.getTargetNode());
            transform.setFrame(pos.getX(), pos.getY(),
                pos.getWidth(), pos.getHeight());
            // Same rule as for sources, guided by the edge's current target point.
            accum.setPlace(targetShape
                .getPlace()
                .onOutline()
                .orTowards(transform,
                    graph.asEdgeItem(edge).getTargetPoint()));

            bracket.setPoint(PortShape.pointOf(accum)); 
          }
          bracket.addTarget(edge);
        }
        // The cursor advances at the end of the body because the loop itself only tests ok.
        cursor.next();
        if (flag) break;
      }

      // The second pass starts only after every edge is grouped, so each one gets its group's
      // final point.
      for (Iterator it = map.values().iterator(); it
          .hasNext();)
      {
        final SharedEnds bracket = (SharedEnds) it.next();

        // An edge whose two ends map to equal shapes sits in one group as both source and target,
        // so both its ends get the same point.
        for (Iterator jit = bracket.targets(); jit
            .hasNext();)
        {
          final Edge edge = (Edge) jit.next();

          graph.asEdgeItem(edge).setTargetPoint(
                  bracket.getPoint());
          if (flag) return;
        }
        for (Iterator jit = bracket.sources(); jit
            .hasNext();)
        {
          final Edge edge = (Edge) jit.next();
          graph.asEdgeItem(edge).setSourcePoint(
                  bracket.getPoint());
          if (flag) return;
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
