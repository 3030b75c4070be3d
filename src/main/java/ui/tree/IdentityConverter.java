/*
 * Value provider that hands back whatever value it is given, unchanged.
 */
package ui.tree;

import P.data.ValueProvider;

class IdentityConverter extends ValueProvider
{
    public Object get(Object value)
    {
        return value;
    }
}
