package app.graph.ui;

import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;

/**
 * Chooses a position for a path at a node.
 */
public interface EdgePositionChooser {

  /**
   * Chooses the position for the given path at the given node.
   *
   * @param edge the edge realizer
   * @param bends its bend list
   * @param path the path
   * @param start the start point
   * @param end the end point
   * @return The position to use.
   */
  public byte choosePosition(final LayoutGraph edge, final NodeList bends, final GeneralPath path, final Point2D start, final Point2D end);
}
