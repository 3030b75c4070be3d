/*
 * Decides whether a point hits an edge and on which segment, using a tolerance of 5 units (squared
 * distance under 25). hits rejects invisible edges and points within 5 units of either end, and
 * otherwise asks hitSegment. hitSegment treats a self-loop with one bend as a ring around the line
 * from its anchor to the bend; for other edges it first drops bends lying inside the end nodes
 * through countLeadingHits, then tests the polyline from source end through the kept bends to
 * target end. Segment numbers start at 1 and 0 means no hit.
 */
package P.d;

import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import P.reflect.Edge;
import app.graph.ui.Bend;
import app.graph.ui.BendList;
import app.graph.ui.Component2;
import app.graph.ui.GraphView;
import app.graph.ui.LayoutGraph;

/**
 * Hit test for edges and their segments.
 * 
 */
public class HitTester implements PathHitTest
{
  public boolean hits( final LayoutGraph edge,
      final BendList bends, final GeneralPath path,
      final double x, final double y)
  {
    // Hidden edges are never hit.
    if (!edge.isVisible())
    {
      return false;
    }

    int segment = hitSegment(edge, bends, path, x,
            y);
    // Any segment number from 1 up counts as a hit, since hitSegment returns 0 for none.
    boolean hit = segment > 0;
    if (hit)
    {
      Point2D pt = edge.getSourceEnd();
      // Points within 5 units of either end are not edge hits, even when they lie on a segment.
      if (pt.distanceSq(x, y) < 25)
      {
        return false;
      }
      pt = edge.getTargetEnd();
      return pt.distanceSq(x, y) >= 25 && hit;
    }

    return hit;
  }

  public int hitSegment(final LayoutGraph edge, final BendList bends,
          final GeneralPath path,
          final double x, final double y)
  {
    boolean flag = OH.F_2;
    Edge graphEdge = edge.getEdge();
    // The ring test applies only with exactly one bend; self-loops with other bend counts fall
    // through to the polyline test.
    if (graphEdge != null && graphEdge.isSelfLoop()
        && bends.size() == 1)
    {
      final Component2 nodeRealizer = ((GraphView) graphEdge.getGraph()).nodeRealizerOf(graphEdge.getSourceNode());
      // Points inside the node never hit the loop.
      if (!nodeRealizer.contains(x, y))
      {
        final Bend pt = (Bend) bends.first();
        double bendX = pt.getX();
        double bendY = pt.getY();
        Point2D bendPoint = new Point2D.Double(bendX, bendY);

        double circleX = 0;
        double diameter = 0;
        // The loop's anchor is the node center shifted by the edge's source point offset.
        double centerX = nodeRealizer.getCenterX() + edge.getSourcePoint().x;
        double centerY = nodeRealizer.getCenterY() + edge.getSourcePoint().y;
        Point2D center = new Point2D.Double(centerX,
                centerY);
        diameter = center.distance(bendPoint);

        double ring = 10;
        diameter += ring;

        circleX = (bendX + centerX) / 2.0;
        double circleY = (bendY + centerY) / 2.0;
        Ellipse2D circle = new java.awt.geom.Ellipse2D.Double(
            circleX - diameter / 2,
            circleY - diameter / 2, diameter, diameter); 

        // Example: anchor (0,0) and bend (40,0) give diameter 50 around (20,0); the inner circle
        // has diameter 30, so (20,20) lies in the 10-unit band between them.
        if (circle.contains(x, y))
        {
          // The inner circle is the outer one shrunk by the ring width on each side; a point
          // inside it is in the loop's hole and does not hit.
          double innerDiameter = diameter - 2 * ring;
          if (innerDiameter <= 0)
          {
            innerDiameter = 0;
          }

          if (innerDiameter > 0)
          {
            circle = new Ellipse2D.Double(
                circleX - innerDiameter / 2,
                circleY - innerDiameter / 2, innerDiameter,
                innerDiameter); 

            if (circle.contains(x, y))
            {
              return 0;
            }
          }

          double dx = bendX - centerX;
          double dy = bendY - centerY;

          double px = x - centerX;
          double py = y - centerY;

          // The cross product's sign tells on which side of the anchor-to-bend line the point
          // lies; with the numbers above, (20,20) gives -800 and segment 1, while (20,-20) gives
          // 800 and segment 2.
          double cross = px * dy - py * dx;
          return cross < 0 ? 1 : 2;

        } else
        {
                    return 0;
        }
      }
      return 0;
    }

    Point2D srcPt = edge.getSourceEnd();
    double lastX = srcPt.getX();
    double lastY = srcPt.getY();

    final ArrayList normBends = new ArrayList();

    // Numbering continues past the leading bends dropped inside the source node, so numbers follow
    // the full bend list; one dropped bend makes the first tested segment number 2.
    int segment = countLeadingHits(edge, bends, normBends) + 1;
    Iterator bit = normBends.iterator();
    int cnt = 0;
    while (bit.hasNext())
    {
      Bend bendPt = (Bend) bit.next();
      double bendX = bendPt.getX();
      double bendY = bendPt.getY();

      double distSq = Line2D.ptSegDistSq(lastX,
          lastY, bendX, bendY, x, y);
      // A squared distance of exactly 25 counts as no hit.
      cnt = distSq < 25 ? -1 : (distSq > 25 ? 1
          : 0);

      if(flag) return cnt;
      if (cnt < 0)
      {
        return segment;
      }
      ++segment;

      lastX = bendX;
      lastY = bendY;

      if(flag) break;
    }
    // The last segment runs from the last kept bend, or from the source end when none are kept, to
    // the target end.
    Point2D tgtPt = edge.getTargetEnd();
    if (Line2D.ptSegDistSq(lastX, lastY, tgtPt.getX(),
        tgtPt.getY(), x, y) < 25)
    {
      return segment;
    }

            return 0;
  }

  /**
   * Copies the bends into <em>packet</em>, then removes the
   * leading bends that lie inside the source oval and the
   * trailing bends that lie inside the target oval.
   * 
   * Modifies the <em>packet</em> param therefore.
   * 
   * @return the number of leading bends removed
   */
  private static int countLeadingHits(final LayoutGraph edge,
      final BendList bends, final ArrayList packet)
  {
    boolean flag = OH.F_2;

    int count = 0;
    packet.clear();
    bends.forEach(packet::add);

    // Only bends at the front are dropped; the loop stops at the first bend outside the source
    // node.
    Component2 oval = edge.getGraphView().nodeRealizerOf(edge.getEdge().getSourceNode());
    while (!packet.isEmpty())
    {
      Bend nextBend = (Bend) packet.get(0);
      if (oval.contains(nextBend.getX(),
          nextBend.getY()))
      {
        packet.remove(nextBend);
        ++count;
        continue;
      }
      break;
    }

    // Reversing puts the last bend first, so the same front-removal loop can strip trailing bends
    // inside the target node.
    Collections.reverse(packet);

    oval = edge.getGraphView().nodeRealizerOf(edge.getEdge().getTargetNode());
    boolean hit = false;
    while (!packet.isEmpty())
    {
      Bend nextBend = (Bend) packet.get(0);
      hit = oval.contains(nextBend.getX(),
          nextBend.getY());
      if (flag) return (hit?1:0);

      if (hit)
      {
        packet.remove(nextBend);

        if (flag) break;
          continue;
      }

      break;
    }

    // Restores source-to-target order so hitSegment walks the bends from the source end.
    Collections.reverse(packet);

        return count;
  }
}
