package app.graph.ui;

import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;

/**
 * Tests a path against an object of a graph.
 */
public interface SegmentTester {
  /**
   * Tests the given object against the given path.
   * @param graph The graph the object belongs to.
   * @param graphObject The object to test.
   * @param path The path to test.
   * @param segmentDiff The rectangle to test.
   * @param b an additional flag for the test
   */
  public boolean accept(final LayoutGraph graph, final NodeList graphObject, final GeneralPath path, final Rectangle2D segmentDiff, final boolean b);
}
