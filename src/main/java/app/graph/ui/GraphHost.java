package app.graph.ui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

/**
 * The overview of a view: shows the whole graph with the part the view shows marked; with the
 * client property "Overview.AllowZooming" set to Boolean.TRUE its wheel zooms the view.
 */
public class GraphHost extends GraphComponent {
    final GraphComponent component;

    public GraphHost(GraphComponent component) {
        super(component.getGraph());
        this.component = component;
        setPreferredSize(new java.awt.Dimension(150, 150));
        // the overview edits nothing: F2 and Ctrl+Z stay with the view it shows
        getInputMap(WHEN_IN_FOCUSED_WINDOW).clear();
        addDrawable(new Drawable() {
            public void paint(Graphics2D graphics) {
                graphics.setColor(Color.RED);
                graphics.draw(component.getVisibleWorldRect());
            }

            public Rectangle getBounds() {
                return component.getVisibleWorldRect().getBounds();
            }
        });
        component.addPropertyChangeListener(e -> {
            if ("Graph2D".equals(e.getPropertyName())) {
                setGraph(component.getGraph());
            }
            updateView(component);
        });
        new OverviewZoomListener(this);
    }

    /** Lays out the canvas and fits the graph into the new size. */
    public void doLayout() {
        super.doLayout();
        updateView(component);
    }

    /** Fits the whole graph into the overview and repaints the view and the overview. */
    void updateView(GraphComponent view) {
        Rectangle2D box = getGraph().getBoundingBox();
        if (box.getWidth() > 0 && box.getHeight() > 0 && getWidth() > 0 && getHeight() > 0) {
            setZoom(0.9 * Math.min(getWidth() / box.getWidth(), getHeight() / box.getHeight()));
            setCenter(box.getCenterX(), box.getCenterY());
        }
        view.updateView();
        updateView();
    }
}
