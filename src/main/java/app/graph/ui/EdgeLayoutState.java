/*
 * Captures the state of one path drag step from a PathDragMode and the mouse event that caused it.
 * The constructor copies the handler, anchor, path realizer and edge layout from the mode and
 * builds a path position offset by the mouse movement. The other methods read the edge layout, or
 * pass that position and the current anchor to the handler.
 */
package app.graph.ui;

/**
 * Simple struct holding current edge layout state in an initializable way.
 */
final class EdgeLayoutState {
  final GraphComponent graph;
  final PathHandler handler;
  app.graph.geom.PathPosition pathPoint;
  PathAnchor anchor;
  final PathAnchor pathRealizer;
  final EdgePath edgeLayout;

  EdgeLayoutState(PathDragMode mode, java.awt.event.MouseEvent layoutEvent) {
    // dx and dy are the movement since the last recorded event: a last x of 100 and an event x of
    // 112 give dx 12.
    final double dx = layoutEvent.getX() - PathDragMode.getLastX(mode);
    final double dy = layoutEvent.getY() - PathDragMode.getLastY(mode);
    final app.graph.geom.PointDouble p = PathDragMode.getStartPoint(mode);
    this.graph = GraphComponent.fromSource(layoutEvent.getSource());
    this.handler = PathDragMode.getHandler(mode);
    this.anchor = PathDragMode.getAnchor(mode);
    this.pathRealizer = PathDragMode.getPathRealizer(mode);
    this.edgeLayout = PathDragMode.getEdgeLayout(mode);
    this.pathPoint = new app.graph.geom.PathPosition(PathDragMode.getPathPoint(mode));
    if (this.handler.isReversed()) {
      // Reverse direction.
      this.pathPoint.setAngle(6.283185307179586 - this.pathRealizer.getAngle());
    }
    // Move the start point by the distance since the last event
    this.pathPoint.setLocation(p.getX() + dx, p.getY() + dy);
  }

  double getLengthRatio() {
    return this.edgeLayout.getDistance()/this.getLength();
  }

  double getLength() {
    return this.edgeLayout.getPath().getLength();
  }

  app.graph.geom.PointDouble getPointAt(final app.graph.PointCursor cursor) {
    return this.edgeLayout.getPointAt(cursor, this.pathPoint.getDistance());
  }

  app.graph.geom.PathPosition findBend() {
    final GraphView view = this.graph.getGraph();
    return this.handler.findBend(this.pathPoint.getLocation(), view, view.getNodeLayouts(), view.getEdgeLayouts(), this.anchor);
  }

  void relocate() {
    // Storing the returned anchor matters, because later findBend calls pass this.anchor to the
    // handler.
    this.anchor = this.handler.computeAnchor(this.pathPoint, this.graph.getGraph(), this.anchor, (byte) 2);
  }

}
