/*
 * A marker class whose only behavior is its fixed toString text.
 */
package P.d;

final class SloppyRectOff
{
  public String toString()
  {
    return "sloppy rect painting off";
  }
}
