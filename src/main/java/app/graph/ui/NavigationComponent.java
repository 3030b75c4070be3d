/*
 * Provides a navigation panel for a GraphComponent. A 3×3 grid of pan buttons sits above a
 * vertical zoom slider, and the grid's middle button centers the view on the graph's bounding box.
 * Each control writes to the view and then calls updateView. The updatingSlider flag is shared
 * through static accessors with the package's helper classes, so slider and zoom updates do not
 * feed back into each other.
 */
package app.graph.ui;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.geom.Rectangle2D;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;

/**
 * Navigates a view: buttons pan it in steps, the middle one centers the graph, a slider zooms it.
 */
public class NavigationComponent extends JPanel {
    final GraphComponent view;
    /**
     * The slider runs from -200 to 200 and gives zoom 10^(value/100), so 0 means 1, 100 means 10
     * and -200 means 0.01.
     */
    private final JSlider slider = new JSlider(JSlider.VERTICAL, -200, 200, 0);
    private double scrollStep = 20;
    private boolean stepInViewCoordinates = true;
    private boolean updatingSlider;

    public NavigationComponent(GraphComponent view) {
        super(new BorderLayout());
        this.view = view;
        // Row by row, empty panels fill the four corners, and each pan button gets its own
        // direction byte.
        JPanel pad = new JPanel(new GridLayout(3, 3));
        pad.add(new JPanel());
        pad.add(panButton((byte) 1, "\u25B2"));
        pad.add(new JPanel());
        pad.add(panButton((byte) 8, "\u25C0"));
        pad.add(new JButton(new AbstractAction(null, new DotIcon(this)) {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                // Centering uses the graph's bounding box as it is at click time, so the view
                // follows nodes that have moved since the panel was built.
                Rectangle2D box = view.getGraph().getBoundingBox();
                view.setCenter(box.getCenterX(), box.getCenterY());
                view.updateView();
            }
        }));
        pad.add(panButton((byte) 4, "\u25B6"));
        pad.add(new JPanel());
        pad.add(panButton((byte) 2, "\u25BC"));
        pad.add(new JPanel());
        add(pad, BorderLayout.NORTH);
        add(slider, BorderLayout.CENTER);
        getActionMap().put("HalfStep", new HalfStepAction(this, "Half Step"));
        view.addPropertyChangeListener(new ZoomSliderListener(this, slider));
        slider.addChangeListener((ChangeEvent e) -> {
            // The flag is raised while setZoom runs, so zoom changes caused by this listener are
            // not applied a second time while it stays set.
            if (!updatingSlider) {
                updatingSlider = true;
                view.setZoom(Math.pow(10, slider.getValue() / 100.0));
                view.updateView();
                updatingSlider = false;
            }
        });
    }

    /** A button that pans once when clicked and repeats while it is held down. */
    private JButton panButton(byte direction, String arrow) {
        PanNavigationAction action = new PanNavigationAction(this, direction, null);
        JButton button = new JButton(action);
        button.setText(arrow);
        // A plain click pans once through the action itself; this listener runs the action's timer
        // only while the model reports the button pressed, and any other model change (release,
        // rollover) stops it.
        button.getModel().addChangeListener(e -> {
            if (button.getModel().isPressed()) {
                action.getTimer().start();
            } else {
                action.getTimer().stop();
            }
        });
        return button;
    }

    public JSlider getSlider() {
        return slider;
    }

    public double getScrollStep() {
        return scrollStep;
    }

    public void setScrollStep(double scrollStep) {
        this.scrollStep = scrollStep;
    }

    /** Whether the step is in view pixels (divided by the zoom) rather than world units. */
    public void setStepInViewCoordinates(boolean stepInViewCoordinates) {
        this.stepInViewCoordinates = stepInViewCoordinates;
    }

    static boolean isStepInViewCoordinates(NavigationComponent owner) {
        return owner.stepInViewCoordinates;
    }

    static boolean isUpdatingSlider(NavigationComponent owner) {
        return owner.updatingSlider;
    }

    static void setUpdatingSlider(NavigationComponent owner, boolean updating) {
        owner.updatingSlider = updating;
    }
}
