package app.graph.ui;

import app.graph.geom.PointDouble;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * A mouse mode that shows a vertical guide through its guide point, reaching to the mouse.
 */
class MouseGuideMode extends MouseMotionAdapter {
    private final GraphComponent view;
    private final PointDouble guidePoint;
    private Drawable guide;

    /** Follows the mouse on the view's canvas. */
    MouseGuideMode(GraphComponent view, PointDouble guidePoint) {
        this.view = view;
        this.guidePoint = guidePoint;
        view.getCanvas().addMouseMotionListener(this);
    }

    PointDouble getGuidePoint() {
        return guidePoint;
    }

    /** Replaces the guide by one that reaches to the mouse. */
    public void mouseMoved(MouseEvent e) {
        if (guide != null) {
            view.removeDrawable(guide);
        }
        guide = new MouseGuidePainter(this, new PointDouble(view.toWorldX(e.getX()), view.toWorldY(e.getY())));
        view.addDrawable(guide);
    }
}
