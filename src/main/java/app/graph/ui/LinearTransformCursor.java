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

  void advance(double s, double t) {
    // The current point is s times the first point plus t times the second. For example, (1,
    // 0) yields the first point and (0, 1) the second.
    this.currentX = s * this.originX + t * this.axisX;
    this.currentY = s * this.originY + t * this.axisY;
  }
}
