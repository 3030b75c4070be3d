/*
 * Forwards layout and view-size queries to the Component2 returned by getTarget(). Insets, enabled
 * state and content bounds go to that component's Layout, and minimum and maximum sizes go to its
 * ViewSource. Each method fetches the target again on every call, so the delegate follows whatever
 * target the base class holds at that moment. When the target, its layout or its view source is
 * null, each method falls back to a neutral value. createCopy builds a new delegate around the
 * given source and does not copy any state.
 */
package ui.tree;

import P.d.BaseDelegate;
import app.graph.ui.Component2;
import P.d.ViewSource;
import P.geom.Margins;
import app.graph.geom.Size2;

import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

public class LayoutDelegate extends BaseDelegate
    implements Layout, ViewSource
{
    public LayoutDelegate()
    {
    }

    public LayoutDelegate(Component2 source)
    {
        super(source);
    }

    public Component2 createCopy(Component2 source)
    {
        return new LayoutDelegate(source);
    }

    public Margins getInsets()
    {
        Object target = getTarget();
        if(target != null)
        {
            Layout layout = ((Component2) (target)).getLayout();
            if(layout != null)
                return layout.getInsets();
        }
        // With no target or no layout, the insets read as zero on every side.
        return new Margins(0.0D, 0.0D, 0.0D, 0.0D);
    }

    public void setInsets(Insets insets)
    {
        // Converts the AWT insets and passes them to the Margins overload, so both setters share
        // the same null checks.
        setInsets(new Margins(insets));
    }

    public void setInsets(Margins margins)
    {
        // The setters do nothing when there is no target or no layout.
        Object target = getTarget();
        if(target != null)
        {
            Layout layout = ((Component2) (target)).getLayout();
            if(layout != null)
                layout.setInsets(margins);
        }
    }

    public boolean isEnabled()
    {
        Object target = getTarget();
        if(target != null)
        {
            Layout layout = ((Component2) (target)).getLayout();
            if(layout != null)
                return layout.isEnabled();
        }
        return false;
    }

    public void setEnabled(boolean enabled)
    {
        Object target = getTarget();
        if(target != null)
        {
            Layout layout = ((Component2) (target)).getLayout();
            if(layout != null)
                layout.setEnabled(enabled);
        }
    }

    public Rectangle2D getContentBounds()
    {
        Object target = getTarget();
        if(target != null)
        {
            Layout layout = ((Component2) (target)).getLayout();
            if(layout != null)
                return layout.getContentBounds();
        }
        // A width and height of -1 give an empty rectangle, so a missing layout reports no content
        // area at all rather than a point at the origin.
        return new Rectangle(0, 0, -1, -1);
    }

    public Size2 getMinimumSize()
    {
        Object target = getTarget();
        if(target != null)
        {
            ViewSource view = ((Component2) (target)).getViewSource();
            if(view != null)
                return view.getMinimumSize();
        }
        return new Size2(0.0D, 0.0D);
    }

    public Size2 getMaximumSize()
    {
        Object target = getTarget();
        if(target != null)
        {
            ViewSource view = ((Component2) (target)).getViewSource();
            if(view != null)
                return view.getMaximumSize();
        }
        // Double.MAX_VALUE in both directions means there is no upper size bound when no view
        // source is present.
        return new Size2(Double.MAX_VALUE, Double.MAX_VALUE);
    }
}
