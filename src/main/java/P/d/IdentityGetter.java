/*
 * A data map whose get answers each key with the key itself.
 */
package P.d;

import P.i.DataMapAdapter;

class IdentityGetter extends DataMapAdapter
{
  private final PortEndPlacer owner;

  IdentityGetter(PortEndPlacer owner)
  {
    this.owner = owner;
  }

  public Object get(Object arg)
  {
    return arg;
  }
}
