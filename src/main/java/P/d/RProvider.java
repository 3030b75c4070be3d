/*
 * Interface with one method, get, that returns an R.
 */
package P.d;

public interface RProvider
{
  R get();
}
