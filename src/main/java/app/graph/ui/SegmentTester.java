package app.graph.ui;

import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;

/**
 * Tests a path against an object of a graph.
 */
public interface SegmentTester {
  /**
   * Tests the given object against the given path.
   * @param edge The edge realizer to test.
   * @param bends Its bend list.
   * @param path The path to test.
   * @param box The rectangle to test.
   * @param b an additional flag for the test
   */
  public boolean accept(final LayoutGraph edge, final NodeList bends, final GeneralPath path, final Rectangle2D box, final boolean b);
}
