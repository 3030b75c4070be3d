package P.d;

import P.i.K;

class IdentityGetter extends K
{
  private final dd owner;

  IdentityGetter(dd owner)
  {
    this.owner = owner;
  }

  /**
   * Returns the argument itself; the owner is stored but never used.
   */
  public Object get(Object arg)
  {
    return arg;
  }
}
