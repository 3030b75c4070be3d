package app.graph.ui;

/**
 * Provides minimum and maximum sizes for a realizer.
 */
public interface SizeProvider {
  /**
   * Return the minimum size.
   * @param c the <code>Flags</code> to get the size for
   */
  public app.graph.geom.Size2 getMinimumSize(final Flags c);

  /**
   * Return the maximum size.
   * @param c the <code>Flags</code> to get the size for
   */
  public app.graph.geom.Size2 getMaximumSize(final Flags c);
}
