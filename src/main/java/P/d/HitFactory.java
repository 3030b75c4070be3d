package P.d;

import app.graph.ui.GraphComponent;
import app.graph.ui.HitInfo;

/**
 * Creates a {@link HitInfo} for the given position.
 * 
 */
public interface HitFactory
{
  /**
   * Builds the hit result for the given snap position, using the given filter.
   */
  public HitInfo create(final GraphComponent view,
      final double snapX, final double snapY,
      final qe filter);
}
