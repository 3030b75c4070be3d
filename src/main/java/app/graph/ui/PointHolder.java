package app.graph.ui;

/**
 * Struct wrapper for 3 <code>double</code>'s used in position calculations.
 */
final class PointHolder {
  /**
   * Plain mutable fields with no checks. Callers set and read them directly.
   */
  double startX;
  double startY;
  double span;
  
}
