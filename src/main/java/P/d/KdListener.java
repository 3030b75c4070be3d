package P.d;

/**
 * A listener that is notified with a {@link Kd}.
 * 
 */
public interface KdListener extends M
{
  /**
   * Handles the given {@link Kd}.
   * 
   * @param sender
   *            The object passed to the listener.
   */
  public void handle(Kd sender);
}
