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
   * @param graph the graph
   * @param node node of interest
   * @param path the path
   * @param start the start point
   * @param target the target point
   * @return The position to use.
   */
  public byte choosePosition(final LayoutGraph graph, final NodeList node, final GeneralPath path, final Point2D start, final Point2D target);
}
