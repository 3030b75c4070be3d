package app.graph.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Timer;

/**
 * Pans a view while a drag has left its canvas, and replays the drag on each tick.
 */
class DragController extends MouseAdapter {
    private static boolean unsupported;

    final GraphComponent view;
    final DragRepeater repeater = new DragRepeater(this);
    final Timer timer = new Timer(50, repeater);

    DragController(GraphComponent view) {
        this.view = view;
        view.getCanvas().addMouseListener(this);
        view.getCanvas().addMouseMotionListener(this);
    }

    /** Outside the canvas, the distance to its border sets the pan step; inside, panning stops. */
    public void mouseDragged(MouseEvent e) {
        int w = view.getCanvas().getWidth();
        int h = view.getCanvas().getHeight();
        repeater.dx = e.getX() < 0 ? e.getX() : Math.max(0, e.getX() - w);
        repeater.dy = e.getY() < 0 ? e.getY() : Math.max(0, e.getY() - h);
        if (repeater.dx == 0 && repeater.dy == 0) {
            timer.stop();
        } else {
            repeater.lastEvent = e;
            timer.start();
        }
    }

    public void mouseReleased(MouseEvent e) {
        timer.stop();
        repeater.lastEvent = null;
    }

    static boolean isUnsupported() {
        return unsupported;
    }

    static void setUnsupported(boolean value) {
        unsupported = value;
    }
}
