package app.graph.ui;

import java.awt.Graphics2D;

/**
 * Forwards painting to the GraphPainter and discards the flags and mask arguments.
 */
final class PaintDelegate implements IndexedPainter {

   private PaintDelegate(GraphPainter outer) {
      this.outer = outer;
   }

   public void paintNode(Graphics2D graphics, int flags,
         LayoutGraph layoutGraph) {
      outer.paintNode(graphics, layoutGraph);
   }

   public void paintHotSpot(Graphics2D g, int mask,
         HotSpot hotSpot) {
      outer.paintHotSpot(g, hotSpot);
   }

   private final GraphPainter outer;

   PaintDelegate(GraphPainter painter, PaintAccess access) {
      this(painter);
   }

}
