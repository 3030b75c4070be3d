package app.graph.ui;

import app.graph.geom.OrientedBox;
import app.graph.geom.PointDouble;
import app.graph.geom.Size2;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;

/**
 * A label realizer: its text, font, selection state and a model parameter that places the label
 * as an offset of its center from its owner's anchor. A configuration's text renderer, if any,
 * paints and hits its text.
 */
public abstract class GraphLabel extends ConfigurableHolder {
    private static final FontRenderContext MEASURE = new FontRenderContext(null, true, true);

    private String text = "";
    private Font font = new Font("Dialog", Font.PLAIN, 12);
    private Color textColor = Color.BLACK;
    private boolean selected;
    private PointDouble offset = PointDouble.ORIGIN;

    protected GraphLabel() {
    }

    protected GraphLabel(GraphLabel source) {
        text = source.text;
        font = source.font;
        textColor = source.textColor;
        offset = source.offset;
        configuration = source.configuration;
    }

    /** The label reads its configuration when it is painted or hit. */
    protected void updateConfiguration() {
    }

    /** The point the label is placed from: its owner's center. */
    protected abstract PointDouble getAnchor();

    /** The graph of the label's owner, or null while it has none. */
    abstract GraphView getGraphView();

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
    }

    public Font getFont() {
        return font;
    }

    public void setFont(Font font) {
        this.font = font;
    }

    public Color getTextColor() {
        return textColor;
    }

    public void setTextColor(Color textColor) {
        this.textColor = textColor;
    }

    public boolean isSelected() {
        return selected;
    }

    /** Changes the selection state; the graph's selection listeners are told of a change. */
    public void setSelected(boolean selected) {
        if (this.selected != selected) {
            this.selected = selected;
            GraphView graph = getGraphView();
            if (graph != null) {
                graph.fireSelectionChanged(this);
            }
        }
    }

    public double getWidth() {
        return text.isEmpty() ? 0 : font.getStringBounds(text, MEASURE).getWidth() + 4;
    }

    public double getHeight() {
        return font.getLineMetrics("Xg", MEASURE).getHeight() + 4;
    }

    public Object getModelParameter() {
        return offset;
    }

    /** Places the label; a parameter that is not an offset puts it back at the anchor. */
    public void setModelParameter(Object parameter) {
        offset = parameter instanceof PointDouble ? (PointDouble) parameter : PointDouble.ORIGIN;
    }

    /** The parameter that puts the label's center where the box's center is. */
    public Object createModelParameter(OrientedBox box) {
        PointDouble anchor = getAnchor();
        return new PointDouble(box.getCenterX() - anchor.x, box.getCenterY() - anchor.y);
    }

    public OrientedBox getOrientedBox() {
        return place(getAnchor(), offset, new Size2(getWidth(), getHeight()));
    }

    /** The box of the given size whose center is the anchor moved by the offset parameter. */
    static OrientedBox place(PointDouble anchor, Object parameter, Size2 size) {
        PointDouble offset = parameter instanceof PointDouble ? (PointDouble) parameter : PointDouble.ORIGIN;
        double w = size.getWidth();
        double h = size.getHeight();
        return new OrientedBox(anchor.x + offset.x - w / 2, anchor.y + offset.y + h / 2, w, h);
    }

    public boolean contains(double x, double y) {
        if (configuration.textRenderer != null) {
            return configuration.textRenderer.contains(this, x, y);
        }
        return getOrientedBox().getBoundingBox().contains(x, y);
    }

    public void paint(Graphics2D g) {
        if (configuration.textRenderer != null) {
            configuration.textRenderer.paint(this, g.getFontRenderContext());
            return;
        }
        if (text.isEmpty()) {
            return;
        }
        Rectangle2D box = getOrientedBox().getBoundingBox();
        g.setFont(font);
        g.setColor(textColor);
        g.drawString(text, (float) box.getX() + 2,
                (float) (box.getMaxY() - 2 - font.getLineMetrics(text, MEASURE).getDescent()));
        if (selected) {
            g.draw(box);
        }
    }
}
