package P.d;

import P.i.W;

final class ScaledValue implements W
{
  private final double factor;
  private double value;

  public ScaledValue(final double factor)
  {
    this.factor = factor;
  }

  public double P()
  {
    // Scales the value when it is read; with no value set the result is 0.
    return value * factor;
  }

  public void K(double value)
  {
    this.value = value;
  }
}
