/*
 * Decorates a Scale by returning both of its values divided by 1.0, which leaves them unchanged: a
 * scale returning 3.5 yields 3.5 here.
 */
package app.graph.ui;

class ScaledSourceAdapter implements app.graph.util.Scale {
  private final app.graph.util.Scale scale;
  private final GraphComponent host;

  /**
   * @param scale The scale to decorate.
   */
  ScaledSourceAdapter(GraphComponent host, final app.graph.util.Scale scale) {
    this.host = host;
    this.scale = scale;
  }

  public double firstValue() {
    return this.scale.firstValue() / 1.0;
  }

  public double secondValue() {
    return this.scale.secondValue() / 1.0;
  }
}
