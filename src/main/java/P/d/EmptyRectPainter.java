/*
 * An edge realizer whose paintEdge draws nothing; createCopy returns another instance of this kind
 * bound to the given edge.
 */
package P.d;

import java.awt.Graphics2D;

import app.graph.ui.LayoutGraph;

final class EmptyRectPainter extends AbstractEdgeRealizer
{
  EmptyRectPainter()
  {
  }

  EmptyRectPainter(final LayoutGraph edge)
  {
    super(edge);
  }

  public LayoutGraph createCopy(final LayoutGraph edge)
  {
    return new EmptyRectPainter(edge);
  }

  protected void paintEdge(Graphics2D gfx)
  {
  }
}
