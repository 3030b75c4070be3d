/*
 * Implements GraphPainter by passing the traversal policy request and both paint calls unchanged
 * to the GraphRenderer given at construction, so painting through it behaves as that renderer
 * does.
 */
package app.graph.ui;

import java.awt.Graphics2D;

final class ForwardingPainter implements GraphPainter {
  private final GraphRenderer owner;

  ForwardingPainter(GraphRenderer renderer) {
    this.owner = renderer;
  }

  public TraversalPolicy getTraversalPolicy() {
    return this.owner.getTraversalPolicy();
  }

  public void paint(final Graphics2D context, final LayoutGraph edge) {
    this.owner.paint(context, edge);
  }

  public void paint(final Graphics2D context, final Component2 realizer) {
    this.owner.paint(context, realizer);
  }

}
