/*
 * Callback that receives the throwable reported by a failed operation.
 */
package P.d;

public interface ErrorListener
{
  public void onError(Throwable exception);
}
