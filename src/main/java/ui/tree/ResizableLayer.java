/*
 * Shape layer with a minimum size, outer and inner insets, a clamped mode and an auto-scale
 * switch. Its geometry is kept in step with the static Layout.updater whenever one is installed.
 * Changes to the frame, the insets or the clamping either call updater.update(this) at once or set
 * the dirty flag, so that getFrameRect runs the update lazily. getLayout hands out a LayerLayout
 * bound to this layer only while an updater exists. Copying carries every setting over from
 * another ResizableLayer, and read and write persist the same settings behind a version byte.
 */
package ui.tree;

import P.d.BaseShape;
import app.graph.ui.Component2;
import P.d.DefaultRenderer;
import P.d.ViewSource;
import P.geom.Margins;
import P.io.FormatException;

import java.awt.Insets;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Map;

public class ResizableLayer extends BaseShape
    implements Layoutable
{
    /**
     * Defaults are a 100 by 80 minimum size and 15 units of inner padding on each side.
     */
    public ResizableLayer()
    {
        minWidth = 100D;
        minHeight = 80D;
        topPadding = 15D;
        leftPadding = 15D;
        bottomPadding = 15D;
        rightPadding = 15D;
        setAutoScale(true);
    }

    public ResizableLayer(Component2 source)
    {
        super(source);
        // autoScale is set on the field directly, before copyFrom may overwrite it with the
        // source's value.
        autoScale = true;
        minWidth = 100D;
        minHeight = 80D;
        topPadding = 15D;
        leftPadding = 15D;
        bottomPadding = 15D;
        rightPadding = 15D;
        if(source instanceof ResizableLayer)
        {
            ResizableLayer layer = (ResizableLayer)source;
            copyFrom(layer);
        }
    }

    protected void copyFrom(BaseShape shape)
    {
        // autoScale stays off while the base class copies its state and is restored from the
        // source only afterwards, so a source that is not a ResizableLayer leaves it false.
        setAutoScale(false);
        super.copyFrom(shape);
        if(shape instanceof ResizableLayer)
        {
            ResizableLayer layer = (ResizableLayer)shape;
            setOuterInsets(layer.getOuterInsets());
            setInnerInsets(layer.getInnerInsets());
            setMinWidth(layer.getMinWidth());
            setMinHeight(layer.getMinHeight());
            setClamped(layer.getClamped());
            setAutoScale(layer.getAutoScale());
        }
    }

    /**
     * Maps seven classes to two shared handlers. Each class is loaded by name on first use and
     * cached in its static classRef field. The first three classes map to one DefaultHandler, and
     * the last four map to a RendererHandler that wraps a single DefaultRenderer.
     */
    public static Map buildHandlerMap()
    {
        Map map = handlerRegistry().newConfigMap();
        DefaultRenderer defaultRenderer = new DefaultRenderer();
        RendererHandler rendererHandler = new RendererHandler(defaultRenderer);
        DefaultHandler defaultHandler = new DefaultHandler();
        map.put(classRef1 == null ? (classRef1 = loadClass("P.d.P.J")) : classRef1, defaultHandler);
        map.put(classRef2 == null ? (classRef2 = loadClass("P.d.uA")) : classRef2, defaultHandler);
        map.put(classRef3 == null ? (classRef3 = loadClass("P.d.OE")) : classRef3, defaultHandler);
        map.put(classRef4 == null ? (classRef4 = loadClass("P.d.lH")) : classRef4, rendererHandler);
        map.put(classRef5 == null ? (classRef5 = loadClass("P.d.ig")) : classRef5, rendererHandler);
        map.put(classRef6 == null ? (classRef6 = loadClass("P.d.KB")) : classRef6, rendererHandler);
        map.put(classRef7 == null ? (classRef7 = loadClass("P.d.dR")) : classRef7, rendererHandler);
        return map;
    }

    public void setFrame(Rectangle2D frame)
    {
        // notifying blocks re-entry: if the updater calls setFrame again during update(this), that
        // nested call returns without doing anything.
        if(notifying)
        {
            return;
        }

        if(Layout.updater != null)
        {
            setDirty(true);

            // notifying stays true for the whole update, and finally clears it even if update
            // throws. In that case super.setFrame is never reached, because the frame goes to the
            // base class only after the update returns.
            try
            {
                notifying = true;
                Layout.updater.update(this);
            }
            finally
            {
                notifying = false;
            }
        }

        super.setFrame(frame);
    }

    public boolean getAutoScale()
    {
        return autoScale;
    }
    public void setAutoScale(boolean autoScale) {this.autoScale = autoScale;}

    public boolean getClamped()
    {
        return clamped;
    }

    public boolean getDirty()
    {
        return dirty;
    }
    public void setDirty(boolean dirty) {this.dirty = dirty;}


    public double getMinWidth()
    {
        return minWidth;
    }
    public void setMinWidth(double minWidth) {this.minWidth = minWidth;}

    public double getMinHeight()
    {
        return minHeight;
    }
    public void setMinHeight(double minHeight) {this.minHeight = minHeight;}

    public Component2 createCopy(Component2 source)
    {
        return new ResizableLayer(source);
    }

    public void setClamped(boolean value)
    {
        // Only a real change does any work; setting the same value again leaves the sizes and the
        // dirty flag untouched.
        if(this.clamped != value)
        {
            this.clamped = value;
            if(value)
            {
                // Turning clamping on raises the minimum size to at least the view source's
                // minimum, then resizes the frame to that minimum while keeping its position. For
                // example, a 100x80 minimum with a 120x60 view minimum becomes 120x80.
                ViewSource view = getViewSource();
                if(view != null)
                {
                    double preferredWidth = view.getMinimumSize().getWidth();
                    double preferredHeight = view.getMinimumSize().getHeight();
                    if(this.minWidth < preferredWidth)
                        this.minWidth = preferredWidth;
                    if(this.minHeight < preferredHeight)
                        this.minHeight = preferredHeight;
                }
                super.setFrame(this.frameX, this.frameY, this.minWidth, this.minHeight);
                if(NodePortOwner.branchFlag)
                {
                    this.minWidth = this.frameWidth;
                    this.minHeight = this.frameHeight;
                }
            } else
            {
                // Turning clamping off adopts the current frame size as the new minimum.
                this.minWidth = this.frameWidth;
                this.minHeight = this.frameHeight;
            }
            // In both cases the layer is marked dirty and its cached bounds are invalidated, so
            // the next getFrameRect runs the updater when one is installed.
            setDirty(true);
            invalidateBounds();
        }
    }

    public Rectangle2D.Double getFrameRect()
    {
        // A dirty layer asks the updater to recompute before the base class reports the frame, and
        // the cached bounds are invalidated afterwards.
        if(getDirty() && Layout.updater != null)
        {
            Layout.updater.update(this);
            invalidateBounds();
        }
        return super.getFrameRect();
    }

    public Margins getOuterInsets()
    {
        // Passes the values in the same top, bottom, left, right order that getInnerInsets uses,
        // because setOuterInsets stores top in originX, bottom in originY, left in extentX and
        // right in extentY.
        return new Margins(originX, originY, extentX, extentY);
    }

    public Margins getInnerInsets()
    {
        return new Margins(topPadding, bottomPadding, leftPadding, rightPadding);
    }

    public static TreeEventSink createDefaultFactory()
    {
        return new DefaultFactory();
    }

    public Layout getLayout()
    {
        // A LayerLayout is created once and reused while an updater is installed. Without an
        // updater the cached helper is dropped and the base class layout is used, so a later
        // updater gets a fresh helper.
        if(Layout.updater != null)
        {
            if(helper == null)
                helper = new LayerLayout(this);
            return helper;
        } else
        {
            helper = null;
            return super.getLayout();
        }
    }

    public void setInnerInsets(Insets insets)
    {
        setInnerInsets(new Margins(insets));
    }

    public void setInnerInsets(Margins margins)
    {
        leftPadding = margins.left;
        topPadding = margins.top;
        bottomPadding = margins.bottom;
        rightPadding = margins.right;
        // The padding is stored first, and then the updater, if any, recomputes the layer at once
        // rather than through the dirty flag.
        if(Layout.updater != null)
            Layout.updater.update(this);
    }

    public void setOuterInsets(Insets insets)
    {
        setOuterInsets(new Margins(insets));
    }

    public void setOuterInsets(Margins margins)
    {
        originX = margins.top;
        extentX = margins.left;
        extentY = margins.right;
        originY = margins.bottom;
        if(Layout.updater != null)
            Layout.updater.update(this);
    }

    public void read(ObjectInputStream stream)
        throws IOException, ClassNotFoundException
    {
        // The leading byte is a format version. Only 0 is understood, and any other value raises
        // FormatException before anything else is read.
        switch(stream.readByte())
        {
        default:
            throw new FormatException();

        case 0:
            super.read(stream);
            // Fields are read in exactly the order write emits them; changing the order in only
            // one of the two methods breaks every stored layer.
            autoScale = stream.readBoolean();
            minHeight = stream.readDouble();
            minWidth = stream.readDouble();
            extentX = stream.readDouble();
            originY = stream.readDouble();
            originX = stream.readDouble();
            extentY = stream.readDouble();
            leftPadding = stream.readDouble();
            bottomPadding = stream.readDouble();
            topPadding = stream.readDouble();
            rightPadding = stream.readDouble();
            clamped = stream.readBoolean();
            // When NodePortOwner.branchFlag is set, the stream is rejected with FormatException
            // after all of its fields have been consumed.
            if(NodePortOwner.branchFlag)
                throw new FormatException();
            break;
        }
    }

    public void write(ObjectOutputStream stream)
        throws IOException
    {
        stream.writeByte(0);
        super.write(stream);
        stream.writeBoolean(autoScale);
        stream.writeDouble(minHeight);
        stream.writeDouble(minWidth);
        stream.writeDouble(extentX);
        stream.writeDouble(originY);
        stream.writeDouble(originX);
        stream.writeDouble(extentY);
        stream.writeDouble(leftPadding);
        stream.writeDouble(bottomPadding);
        stream.writeDouble(topPadding);
        stream.writeDouble(rightPadding);
        stream.writeBoolean(clamped);
    }

    private boolean autoScale;
    private double minWidth;
    private double minHeight;
    private boolean clamped;
    /**
     * Set by setFrame and setClamped; while it is true, getFrameRect runs the updater before it
     * answers.
     */
    private boolean dirty;
    private double originX;
    private double extentX;
    private double originY;
    private double extentY;
    private double topPadding;
    private double leftPadding;
    private double bottomPadding;
    private double rightPadding;
    /**
     * True only while setFrame is running the updater, which makes nested setFrame calls return
     * early.
     */
    private boolean notifying;
    /**
     * LayerLayout cached by getLayout; it is kept only while Layout.updater is non-null.
     */
    private LayerLayout helper;

    static Class classRef1; //P.d.P.J
    static Class classRef2; //P.d.uA
    static Class classRef3; //P.d.OE
    static Class classRef4; //P.d.lH
    static Class classRef5; //P.d.ig
    static Class classRef6; //P.d.KB
    static Class classRef7; //P.d.dR

    static Class loadClass(String className)
    {
        try
        {
            // A missing class is rethrown as NoClassDefFoundError, an unchecked error, so
            // buildHandlerMap declares no checked exception.
            return Class.forName(className);
        }
        catch(ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
