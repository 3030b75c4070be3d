/*
 * Draws size-snap feedback in the owner's color: a bar for nodes of the winning entry and one for
 * the context node, each oriented by the horizontal flag. getBounds unions the boxes of the same
 * bars, so the reported area covers what paint draws. Both methods read the graph from the owner's
 * view on each call rather than caching it.
 */
package P.d;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

import P.reflect.Node2;
import app.graph.geom.RectangleOps;
import app.graph.ui.Drawable;
import app.graph.ui.GraphView;

class EntryPainter implements Drawable
{
  private final Node2 contextNode;
  private final SnapEntry winningEntry;
  private final boolean horizontalSnap;
  private final SizeSnapFeedback owner;

  EntryPainter(SizeSnapFeedback owner,SnapEntry entry, boolean horizontalSnap,
      Node2 node) {
    this.owner = owner;
    winningEntry = entry;
    this.horizontalSnap = horizontalSnap;
    contextNode = node;
  }

  public void paint(Graphics2D gfx) {
    boolean flag = OH.F_2;
    GraphView graph = owner.getView().getGraph();
    gfx.setColor(owner.getColor());
    for (Node2 node : winningEntry.nodes) {
      SizeSnapFeedback.paintBar(owner, gfx, graph, node, horizontalSnap);
      if (flag) return;
    }
    // The context node's bar is drawn after the entry's bars, with the same orientation flag.
    SizeSnapFeedback.paintBar(owner, gfx, graph, contextNode, horizontalSnap);
  }

  public Rectangle getBounds() {
    boolean flag = OH.F_2;
    GraphView graph = owner.getView().getGraph();
    Rectangle2D box = new java.awt.geom.Rectangle2D.Double(0, 0, -1, -1);
    for (Node2 node : winningEntry.nodes) {
      RectangleOps.union(box, SizeSnapFeedback.barBox(owner, graph, node, horizontalSnap), box);
      if (flag) return box.getBounds();
    }
    // The context node's box is added last, matching the order used when painting.
    RectangleOps.union(box, SizeSnapFeedback.barBox(owner, graph, contextNode, horizontalSnap), box);
    // Rectangle2D.getBounds returns the smallest integer rectangle enclosing the double box, so
    // fractional edges round outward.
    return box.getBounds();
  }

}
