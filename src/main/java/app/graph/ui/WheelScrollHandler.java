package app.graph.ui;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

/**
 * Scrolls the graph component depending on the mouse wheel rotation.
 */
public class WheelScrollHandler implements MouseWheelListener
{

    /**
     * Stores the value of the modifier mask property.
     */
    private int modifierMask = 1;

    /**
     * Stores the value of the inverted property.
     */
    private boolean inverted;

    /**
     * Installs the wheel scroll handler for the specified graph component.
     */
    public void install(GraphComponent graphComponent)
    {
        // Listens on the canvas component, so uninstall must get the same graph component to
        // remove the listener.
        graphComponent.getCanvas().addMouseWheelListener(this);
    }

    /**
     * Uninstalls the wheel scroll handler from the specified graph component.
     */
    public void uninstall(GraphComponent graphComponent)
    {
        graphComponent.getCanvas().removeMouseWheelListener(this);
    }

    /**
     * Scrolls the component depending on the event.
     */
    public void mouseWheelMoved(MouseWheelEvent e)
    {
        int amount = getScrollAmount(e);
        // A zero amount, including one from an unsupported scroll type, scrolls nothing.
        if (amount != 0)
        {
            GraphComponent graphComponent = getTarget(e);
            if (graphComponent != null)
            {
                // Negative amounts mean the wheel was turned away from the user; east is the
                // reverse of inverted.
                boolean north = amount < 0;
                boolean modifiers = hasModifiers(e);
                boolean east = !isInverted();
                switch (e.getScrollType())
                {
                    case MouseWheelEvent.WHEEL_UNIT_SCROLL:
                    {
                        // Unit scrolling returns after this call unless Flags.TOGGLE is set, in
                        // which case the block scroll below also runs.
                        graphComponent.scroll(amount, false, modifiers,
                                east, north);
                        if (Flags.TOGGLE)
                        {
                            break;
                        }
                        return;
                    }
                    case MouseWheelEvent.WHEEL_BLOCK_SCROLL:
                        break;
                    default:
                        return;
                }
                graphComponent.scroll(amount, true, modifiers, east, north);

            }
        }
    }

    /**
     * Returns true if the coordinates are inversed.
     */
    public boolean isInverted()
    {
        return inverted;
    }

    /**
     * Specifies if the coordinates are inversed
     * when translating to opposite scroll direction.
     * Default is <code>false</code>.
     */
    public void setInverted(boolean inverted)
    {
        this.inverted = inverted;
    }

    /**
     * Returns the modifier mask.
     */
    public int getModifierMask()
    {
        return modifierMask;
    }

    /**
     * Sets the modifier mask that is checked when using the wheel.
     * Default is <code>1</code>.
     */
    public void setModifierMask(int mask)
    {
        this.modifierMask = mask;
    }

    /**
     * Returns true if the modifier mask is contained in the
     * modifiers of the event.
     */
    protected boolean hasModifiers(MouseWheelEvent event)
    {
        int mask = getModifierMask();
        // Every bit of the mask must be present; mask 0 always matches, and the default 1 is
        // InputEvent.SHIFT_MASK.
        return (event.getModifiers() & mask) == mask;
    }

    /**
     * Returns the number of units to be scrolled.
     */
    private static int getScrollAmount(MouseWheelEvent event)
    {
        switch (event.getScrollType())
        {
            case MouseWheelEvent.WHEEL_UNIT_SCROLL:
                // The unit amount is rotation times units per notch, e.g. -1 notch at 3 units
                // gives -3; block scrolling uses the rotation alone.
                return event.getUnitsToScroll();
            case MouseWheelEvent.WHEEL_BLOCK_SCROLL:
                return event.getWheelRotation();
            default:
                return 0;
        }
    }

    /**
     * Returns the graph component for the given event.
     */
    private static GraphComponent getTarget(MouseWheelEvent event)
    {
        return GraphComponent.fromSource(event.getSource());
    }

}
