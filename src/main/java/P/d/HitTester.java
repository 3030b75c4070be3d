package P.d;

import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import P.q.F;

/**
 * Hit test for edges and their segments.
 * 
 */
public class HitTester implements dq
{
  public boolean P( final D edge,
      final Ol bends, final GeneralPath path,
      final double x, final double y)
  {
    // Edges that fail i_3 are never hit.
    if (!edge.i_3())
    {
      return false;
    }

    int invalidSeg = P_4(edge, bends, path, x,
            y);
    boolean hit = invalidSeg > 0;
    // A hit within 5 units, that is a squared distance of 25, of either end point is not counted
    // as an edge hit.
    if (hit)
    {
      Point2D pt = edge.l_9();
      if (pt.distanceSq(x, y) < 25)
      {
        return false;
      }
      pt = edge.P_18();
      return pt.distanceSq(x, y) >= 25 && hit;
    }

    return hit;
  }

  /**
   * Returns 0 for a miss, otherwise the 1-based number of the segment hit. For a self-loop with
   * one bend it returns 1 or 2 instead, depending on which side of the loop the point lies.
   */
  public int P_4(final D edge, final Ol bends,
          final GeneralPath path,
          final double x, final double y)
  {
    boolean m$ = OH.F_2;
    F node = edge.P_8();
    if (node != null && node.P_7()
        && bends.size() == 1)
    {
      final OH group = ((PD) node.P_4()).P_49(node.P_6());
      if (!group.P_26(x, y))
      {
        final O0 pt = (O0) bends.i();
        double tgtX = pt.P_5();
        double tgtY = pt.l();
        Point2D tgtPt = new Point2D.Double(tgtX, tgtY);

        double start = 0;
        double radius = 0;
        double tgtPtX = edge.P_10().l(group);
        double tgtPtY = edge.P_10().P(group);
        Point2D ctrPt = new Point2D.Double(tgtPtX,
                tgtPtY);
        radius = ctrPt.distance(tgtPt);

        // The ring spans 10 units on each side. For example, a distance of 30 gives an outer
        // diameter of 40 and an inner diameter of 20.
        double dd = 10;
        radius += dd;

        start = (tgtX + tgtPtX) / 2.0;
        double destX = (tgtY + tgtPtY) / 2.0;
        Ellipse2D cc = new java.awt.geom.Ellipse2D.Double(
            start - radius / 2,
            destX - radius / 2, radius, radius); 

        if (cc.contains(x, y))
        {
          double radiusIns = radius - 2 * dd;
          if (radiusIns <= 0)
          {
            radiusIns = 0;
          }

          if (radiusIns > 0)
          {
            cc = new Ellipse2D.Double(
                start - radiusIns / 2,
                destX - radiusIns / 2, radiusIns,
                radiusIns); 

            if (cc.contains(x, y))
            {
              return 0;
            }
          }

          double dx = tgtX - tgtPtX;
          double dy = tgtY - tgtPtY;

          double px = x - tgtPtX;
          double py = y - tgtPtY;

          // The sign of the cross product tells which side of the line from centre to bend the
          // point lies on.
          double p_val = px * dy - py * dx;
          return p_val < 0 ? 1 : 2;

        } else
        {
                    return 0;
        }
      }
      return 0;
    }

    Point2D srcPt = edge.l_9();
    double lastX = srcPt.getX();
    double lastY = srcPt.getY();

    final ArrayList normBends = new ArrayList();

    // Bends hidden inside the source oval still count, so segment numbers match the full bend
    // list.
    int invalidSeg = countLeadingHits(edge, bends, normBends) + 1;
    Iterator bit = normBends.iterator();
    int cnt = 0;
    while (bit.hasNext())
    {
      O0 bendPt = (O0) bit.next();
      double bendX = bendPt.P_5();
      double bendY = bendPt.l();

      double distSq = Line2D.ptSegDistSq(lastX,
          lastY, bendX, bendY, x, y);
      // The count is -1 only when the point is strictly within 5 units.
      cnt = distSq < 25 ? -1 : (distSq > 25 ? 1
          : 0);

      if(m$) return cnt;
      if (cnt < 0)
      {
        return invalidSeg;
      }
      ++invalidSeg;

      lastX = bendX;
      lastY = bendY;

      if(m$) break;
    }
    Point2D tgtPt = edge.P_18();
    if (Line2D.ptSegDistSq(lastX, lastY, tgtPt.getX(),
        tgtPt.getY(), x, y) < 25)
    {
      return invalidSeg;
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
  private static int countLeadingHits(final D edge,
      final Ol bends, final ArrayList packet)
  {
    boolean item$ = OH.F_2;

    int count = 0;
    packet.clear();
    packet.addAll(bends);

    OH oval = edge.l_4();
    while (!packet.isEmpty())
    {
      O0 nextBend = (O0) packet.get(0);
      if (oval.P_26(nextBend.P_5(),
          nextBend.l()))
      {
        packet.remove(nextBend);
        ++count;
        continue;
      }
      break;
    }

    // Reversing lets the target end be trimmed from the front; reversing again restores the order.
    Collections.reverse(packet);

    oval = edge.P_7();
    boolean hit = false;
    while (!packet.isEmpty())
    {
      O0 nextBend = (O0) packet.get(0);
      hit = oval.P_26(nextBend.P_5(),
          nextBend.l());
      if (item$) return (hit?1:0);

      if (hit)
      {
        packet.remove(nextBend);

        if (item$) break;
          continue;
      }

      break;
    }

    Collections.reverse(packet);

        return count;
  }
}
