package P.d;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;

import P.q.A;

class EntryPainter implements M
{
  private final A contextNode;
  private final io winningEntry;
  private final boolean horizontalSnap;
  private final kC owner;

  EntryPainter(kC owner,io entry, boolean horizontalSnap,
      A node) {
    this.owner = owner;
    winningEntry = entry;
    this.horizontalSnap = horizontalSnap;
    contextNode = node;
  }

  /**
   * Every node of the entry is painted first, then the context node last, all with the same colour
   * and snap mode.
   */
  public void paint(Graphics2D gfx) {
    boolean m$ = OH.F_2;
    PD graph = owner.P_5().P_6();
    gfx.setColor(owner.P());
    for (A node : (ArrayList<A>) winningEntry.l) {
      kC.P(owner, gfx, graph, node, horizontalSnap);
      if (m$) return;
    }
    kC.P(owner, gfx, graph, contextNode, horizontalSnap);
  }

  public Rectangle getBounds() {
    boolean m$ = OH.F_2;
    PD graph = owner.P_5().P_6();
    // A negative width and height mark the box as empty, so the first union takes the first node's
    // bounds as they are.
    Rectangle2D box = new java.awt.geom.Rectangle2D.Double(0, 0, -1, -1);
    for (A node : (ArrayList<A>) winningEntry.l) {
      P.O.a.l(box, kC.P(owner, graph, node, horizontalSnap), box);
      if (m$) return box.getBounds();
    }
    P.O.a.l(box, kC.P(owner, graph, contextNode, horizontalSnap), box);
    return box.getBounds();
  }

}
