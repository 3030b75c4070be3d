package app.graph.ui;

/**
 * Provides minimum and maximum sizes for a realizer.
 */
public interface SizeProvider {
  /**
   * Return the minimum size.
   * @param c the <code>Component2</code> to get the size for
   */
  public app.graph.geom.Size2 getMinimumSize(final Component2 c);

  /**
   * Return the maximum size.
   * @param c the <code>Component2</code> to get the size for
   */
  public app.graph.geom.Size2 getMaximumSize(final Component2 c);
}
