package P.d;

/**
 * Creates a {@link b0} for the given position.
 * 
 */
public interface HitFactory
{
  /**
   * Builds the hit result for the given snap position, using the given filter.
   */
  public b0 create(final US tree,
      final double snapX, final double snapY,
      final qe filter);
}
