package app.graph.ui;

/**
 * Combines two vectors linearly; the result is kept as the current
 * coordinates.
 */
final class LinearTransformCursor implements Provider {
  private final LinearMapping owner;
  private final double originX;
  private final double originY;
  private final double axisX;
  private final double axisY;
  double currentX;
  double currentY;

  LinearTransformCursor(LinearMapping mapping, app.graph.geom.PointDouble point0, app.graph.geom.PointDouble point1) {
    this.owner = mapping;
    this.originX = point0.getX();
    this.originY = point0.getY();
    // Starts at the first point, the same result as advance(1, 0).
    this.currentX = originX;
    this.currentY = originY;
    this.axisX = point1.getX();
    this.axisY = point1.getY();
  }

  public Mapping provide() {
    return this.owner;
  }

  void advance(double curX, double curY) {
    // The current point is curX times the first point plus curY times the second. For example, (1,
    // 0) yields the first point and (0, 1) the second.
    this.currentX = curX * this.originX + curY * this.axisX;
    this.currentY = curX * this.originY + curY * this.axisY;
  }
}
