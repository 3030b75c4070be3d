/*
 * Stores the raw value set and returns it multiplied by a fixed factor; a factor of 2 and
 * setValue(3) give 6.
 */
package P.d;

import app.graph.util.Settable;

final class ScaledValue implements Settable
{
  private final double factor;
  private double value;

  public ScaledValue(final double factor)
  {
    this.factor = factor;
  }

  public double getValue()
  {
    return value * factor;
  }

  public void setValue(double value)
  {
    this.value = value;
  }
}
