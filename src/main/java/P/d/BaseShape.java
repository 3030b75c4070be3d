package P.d;

import app.graph.ui.Component2;
import app.graph.ui.GenericNode;
import app.graph.ui.GenericNodeRealizerRegistry;
import app.graph.ui.GraphView;
import ui.tree.Layout;

import java.awt.Color;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * A generic node realizer kept as a frame: it paints, sizes and lays out through the handlers of
 * its configuration, and the frame fields always equal the realizer's bounds.
 */
public abstract class BaseShape extends GenericNode {
    protected double frameX;
    protected double frameY;
    protected double frameWidth;
    protected double frameHeight;

    protected BaseShape() {
        frameWidth = width;
        frameHeight = height;
    }

    protected BaseShape(Component2 source) {
        super(source);
        frameX = x;
        frameY = y;
        frameWidth = width;
        frameHeight = height;
    }

    /** The registry whose configuration maps give the handlers of each painter class. */
    protected static GenericNodeRealizerRegistry handlerRegistry() {
        return GenericNode.getRegistry();
    }

    /** Takes the frame, colors, layer and visibility of the shape. */
    protected void copyFrom(BaseShape shape) {
        setFrame(shape.frameX, shape.frameY, shape.frameWidth, shape.frameHeight);
        setFillColor(shape.getFillColor());
        setLineColor(shape.getLineColor());
        setLayer(shape.getLayer());
        setVisible(shape.isVisible());
    }

    public void setLocation(double x, double y) {
        super.setLocation(x, y);
        frameX = x;
        frameY = y;
        invalidateBounds();
    }

    public void setSize(double width, double height) {
        super.setSize(width, height);
        frameWidth = width;
        frameHeight = height;
        invalidateBounds();
    }

    public void setFrame(Rectangle2D frame) {
        setFrame(frame.getX(), frame.getY(), frame.getWidth(), frame.getHeight());
    }

    public Rectangle2D.Double getFrameRect() {
        return new Rectangle2D.Double(frameX, frameY, frameWidth, frameHeight);
    }

    public Rectangle2D.Double getBoundingBox() {
        return getFrameRect();
    }

    /** The bounds changed: the views of the graph show them anew. */
    protected void invalidateBounds() {
        GraphView graph = getGraphView();
        if (graph != null) {
            graph.updateLabels();
        }
    }

    /** The layout when it also limits the view's size, else null. */
    public ViewSource getViewSource() {
        Layout layout = getLayout();
        return layout instanceof ViewSource ? (ViewSource) layout : null;
    }

    /** Writes the frame, layer, visibility and colors. */
    public void write(ObjectOutputStream stream) throws IOException {
        stream.writeDouble(frameX);
        stream.writeDouble(frameY);
        stream.writeDouble(frameWidth);
        stream.writeDouble(frameHeight);
        stream.writeByte(getLayer());
        stream.writeBoolean(isVisible());
        stream.writeObject(getFillColor());
        stream.writeObject(getLineColor());
    }

    /** Reads what write wrote, in the same order. */
    public void read(ObjectInputStream stream) throws IOException, ClassNotFoundException {
        double fx = stream.readDouble();
        double fy = stream.readDouble();
        setFrame(fx, fy, stream.readDouble(), stream.readDouble());
        setLayer(stream.readByte());
        setVisible(stream.readBoolean());
        setFillColor((Color) stream.readObject());
        setLineColor((Color) stream.readObject());
    }
}
