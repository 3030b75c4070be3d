/*
 * Drives a GraphComponent through synthetic Swing events and actions, and opens a real window only
 * when a display is available. The fields give each test a fresh graph and view and a calls log
 * that overriding methods and listeners append to. The tests cover painting at a zoom and center,
 * wheel scrolling, the navigation slider and pan buttons, zooming from an overview by wheel,
 * autoscroll while dragging, and the repaint regions from BoundsTracker.
 */
package app.graph.ui;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import org.junit.Assume;
import org.junit.Test;

public class ViewNavigationTest {
    final GraphView graph = new GraphView();
    final GraphComponent view = new GraphComponent(graph);
    final List<String> calls = new ArrayList<>();

    static void wheel(Component c, int type, int mods, int rotation) {
        // Builds a wheel event at (10, 10) with scroll amount 3 and the given type, modifiers and
        // rotation, and dispatches it straight to the component.
        c.dispatchEvent(new MouseWheelEvent(c, MouseEvent.MOUSE_WHEEL, 0, mods, 10, 10, 0, false, type, 3, rotation));
    }

    @Test
    public void paintsTheGraphAtZoomAndCenterAlsoInAWindow() throws Exception {
        graph.createNodeWithSizeAndLabel(100, 100, 40, 40, null);
        view.setSize(200, 200);
        view.doLayout();
        view.setZoom(2);
        view.setCenter(120, 120);
        BufferedImage img = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        view.getCanvas().paint(img.createGraphics());
        assertEquals(0xffcc00, img.getRGB(view.toViewX(110), view.toViewY(110)) & 0xffffff);
        // Pixel (5, 5) lies outside the node and shows the white background.
        assertEquals(0xffffff, img.getRGB(5, 5) & 0xffffff);
        // The window part is skipped on headless systems, where a JFrame cannot be created.
        Assume.assumeFalse(java.awt.GraphicsEnvironment.isHeadless());
        JFrame frame = new JFrame();
        SwingUtilities.invokeAndWait(() -> {
            frame.add(view);
            frame.pack();
            frame.setVisible(true);
        });
        assertTrue(view.getCanvas().isShowing() && view.getCanvas().getWidth() == 400);
        frame.dispose();
    }

    @Test
    public void wheelScrollsByUnitOrBlockWithModifierAndInversion() {
        view.setSize(100, 80);
        WheelScrollHandler handler = new WheelScrollHandler();
        handler.install(view);
        Component c = view.getCanvas();
        wheel(c, MouseWheelEvent.WHEEL_UNIT_SCROLL, 0, 1);
        // A unit notch moves the view point 30 down: amount 3 times rotation 1, which is 10 per
        // unit.
        assertEquals(30, view.getViewPoint().getY(), 1e-9);
        wheel(c, MouseWheelEvent.WHEEL_BLOCK_SCROLL, 0, -1);
        // A block notch moves by the view height of 80, so 30 - 80 = -50.
        assertEquals(-50, view.getViewPoint().getY(), 1e-9);
        wheel(c, MouseWheelEvent.WHEEL_UNIT_SCROLL, InputEvent.SHIFT_MASK, 1);
        // With Shift the same notch scrolls horizontally, taking x from 0 to 30.
        assertEquals(30, view.getViewPoint().getX(), 1e-9);
        handler.setInverted(true);
        wheel(c, MouseWheelEvent.WHEEL_UNIT_SCROLL, InputEvent.SHIFT_MASK, 1);
        // Inverted, the same shifted notch scrolls back from 30 to 0.
        assertEquals(0, view.getViewPoint().getX(), 1e-9);
    }

    @Test
    public void navigationSliderFollowsZoomAndPansByStep() {
        NavigationComponent nav = new NavigationComponent(view);
        view.setZoom(100);
        // Zoom 100 gives slider value 200, and a zoom beyond the range pins the slider at its
        // maximum.
        assertEquals(200, nav.getSlider().getValue());
        view.setZoom(1e6);
        assertEquals(nav.getSlider().getMaximum(), nav.getSlider().getValue());
        nav.getSlider().setValue(-100);
        // Slider value -100 maps back to zoom 0.1.
        assertEquals(0.1, view.getZoom(), 1e-9);
        view.setZoom(2);
        Container pad = (Container) nav.getComponent(0);
        AbstractButton right = (AbstractButton) pad.getComponent(5);
        right.getAction().actionPerformed(null);
        // With steps in view coordinates, a 20-pixel step at zoom 2 moves the center by 10 world
        // units.
        assertEquals(10, view.getCenter().getX(), 1e-9);
        nav.setStepInViewCoordinates(false);
        ((AbstractButton) pad.getComponent(7)).getAction().actionPerformed(null);
        // In world coordinates the full step of 20 applies, so the button at index 7 moves the
        // center to y 20.
        assertEquals(20, view.getCenter().getY(), 1e-9);
        nav.getActionMap().get("HalfStep").actionPerformed(null);
        // HalfStep halves the step from 20 to 10.
        assertEquals(10, nav.getScrollStep(), 1e-9);
        right.getModel().setPressed(true);
        // Holding a pad button pressed starts the repeat timer of its action.
        assertTrue(((PanNavigationAction) right.getAction()).getTimer().isRunning());
    }

    @Test
    public void overviewWheelZoomsMainViewOnlyWhenAllowed() {
        GraphHost overview = new GraphHost(view);
        view.setZoom(2);
        Component c = overview.getCanvas();
        wheel(c, MouseWheelEvent.WHEEL_UNIT_SCROLL, 0, 1);
        // Without the client property the overview ignores the wheel, and zoom stays 2.
        assertEquals(2, view.getZoom(), 1e-9);
        overview.putClientProperty("Overview.AllowZooming", Boolean.TRUE);
        wheel(c, MouseWheelEvent.WHEEL_UNIT_SCROLL, 0, 1);
        // With the property set, a unit notch scales zoom by a factor of 1.25, from 2 to 1.6, and
        // a reverse block notch brings it back to 2.
        assertEquals(1.6, view.getZoom(), 1e-9);
        wheel(c, MouseWheelEvent.WHEEL_BLOCK_SCROLL, 0, -1);
        assertEquals(2, view.getZoom(), 1e-9);
    }

    @Test
    public void dragLeavingTheViewPansAndReplaysTheDrag() {
        view.setSize(100, 100);
        view.doLayout();
        view.setZoom(2);
        Component c = view.getCanvas();
        // The first motion listener is taken to be the DragController. The listener added after it
        // logs the x of every drag event it receives.
        DragController drag = (DragController) c.getMouseMotionListeners()[0];
        c.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
            public void mouseDragged(MouseEvent e) {
                calls.add(e.getX() + "");
            }
        });
        // x 130 lies 30 pixels right of the 100-wide view, and the drag outside the view starts
        // the timer.
        c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_DRAGGED, 1, 0, 130, 50, 0, false, 1));
        assertTrue(drag.timer.isRunning());
        double x = view.getCenter().getX();
        drag.repeater.actionPerformed(new java.awt.event.ActionEvent(this, 0, null));
        // One repeat moves the center right by 30 / 6 = 5.
        assertEquals(x + 30 / 6.0, view.getCenter().getX(), 1e-9);
        // The log holds 130 twice: once for the original drag and once for the drag the repeater
        // replays.
        assertEquals(List.of("130", "130"), calls);
        c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_RELEASED, 2, 0, 130, 50, 0, false, 1));
        // Releasing the mouse stops the autoscroll timer.
        assertFalse(drag.timer.isRunning());
    }

    @Test
    public void boundsTrackerRepaintsOldAndNewRegionsWithMargin() {
        // The overrides record each repaint request in calls instead of painting.
        GraphComponent v = new GraphComponent(graph) {
            public void refresh() {
                calls.add("all");
            }

            public void repaintRegion(double x, double y, double w, double h) {
                calls.add(new Rectangle2D.Double(x, y, w, h).toString());
            }
        };
        v.setSize(400, 400);
        BoundsTracker tracker = new BoundsTracker(v);
        Component2 node = new DefaultNodeRealizer();
        node.setFrame(100, 50, 20, 30);
        tracker.addHotSpot(node);
        tracker.handleEvent(new app.graph.event.StateEvent(this, 0));
        node.setLocation(200, 50);
        tracker.repaint();
        // The region joins the old frame (100, 50, 20, 30) and the new one (200, 50, 20, 30), x
        // from 100 to 220 and y from 50 to 80. Growing it by 10 on each side gives (90, 40, 140,
        // 50).
        assertEquals(List.of("all", new Rectangle2D.Double(90, 40, 140, 50).toString()), calls);
        tracker.handleEvent(new app.graph.event.StateEvent(this, 3));
        tracker.repaint();
        tracker.setSuspended(true);
        tracker.repaint();
        // After event type 3, the repaints with and without suspension log only full refreshes.
        assertEquals(List.of("all", "all"), calls.subList(2, 4));
    }
}
