package P.d;

import app.graph.ui.Drawable;

/**
 * A listener that is notified with a {@link Kd}.
 * 
 */
public interface KdListener extends Drawable
{
  /**
   * Handles the given {@link Kd}.
   * 
   * @param sender
   *            The object passed to the listener.
   */
  public void handle(Kd sender);
}
