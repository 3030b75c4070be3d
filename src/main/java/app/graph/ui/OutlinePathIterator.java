/*
 * Walks a singly linked chain of path segments for Java2D. Each segment writes its own
 * coordinates, mapped through the stored transform, and returns its segment type. next follows the
 * segment's next link, and iteration ends once that link is null.
 */
package app.graph.ui;

import java.awt.geom.AffineTransform;
import java.awt.geom.PathIterator;

/**
 * Implementation of a <code>PathIterator</code> over a chain of path segments.
 */
final class OutlinePathIterator implements PathIterator
{
  private PathSegment source;
  private final AffineTransform transform;
  private final int windingRule;

  OutlinePathIterator(PathSegment o, AffineTransform at, int windingRule)
  {
    source = o;
    transform = at;
    this.windingRule = windingRule;
  }

  public int currentSegment(float[] coords)
  {
    return source.getSegment(coords, transform);
  }

  public int currentSegment(double[] coords)
  {
    return source.getSegment(coords, transform);
  }

  public int getWindingRule()
  {
    return windingRule;
  }

  public boolean isDone()
  {
    return source == null;
  }

  public void next()
  {
    source = source.next;
  }
}
