/*
 * Holds a single float opacity and limits writes to the range 0 to 1.
 */
package ui.tree;

public final class Opacity
{
    public Opacity()
    {
    }

    public float getValue()
    {
        return value;
    }

    public void setValue(float opacity)
    {
        boolean flag = NodePortOwner.branchFlag;
        // When NodePortOwner.branchFlag is false, out-of-range input is clamped and the method
        // returns; for example, -0.2 stores 0 and 1.5 stores 1.
        if(opacity < 0.0F)
        {
            value = 0.0F;
            if(!flag)
                return;
        }
        if(opacity > 1.0F)
        {
            value = 1.0F;
            if(!flag)
                return;
        }
        value = opacity;
    }

    private float value;
}
