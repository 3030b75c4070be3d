/*
 * Adapts a GraphPainter to IndexedPainter by handing each node or hot spot straight to the
 * painter's paint method.
 */
package app.graph.ui;

import java.awt.Graphics2D;

final class PaintDelegate implements IndexedPainter {

   private PaintDelegate(GraphPainter outer) {
      this.outer = outer;
   }

   public void paintNode(Graphics2D graphics, int flags,
         LayoutGraph layoutGraph) {
      // The flags are not used; only the graphics and the layout graph are passed on.
      outer.paint(graphics, layoutGraph);
   }

   public void paintHotSpot(Graphics2D g, int mask,
         Component2 hotSpot) {
      // The mask is not used either.
      outer.paint(g, hotSpot);
   }

   private final GraphPainter outer;

   /**
    * The access argument is not used; construction goes through the private constructor.
    */
   PaintDelegate(GraphPainter painter, PaintAccess access) {
      this(painter);
   }

}
