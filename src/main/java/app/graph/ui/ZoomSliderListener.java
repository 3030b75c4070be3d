package app.graph.ui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JSlider;

/**
 * <code>PropertyChangeListener</code> updating the zoom slider
 * when the zoom changes.
 *
 */
class ZoomSliderListener implements PropertyChangeListener {
  private final JSlider slider;
  private final NavigationComponent owner;

  /**
   * Creates a new <code>ZoomSliderListener</code> instance.
   *
   * @param pc the navigation component
   * @param slider The slider representation of the zoom.
   */
  public ZoomSliderListener(NavigationComponent pc, JSlider slider) {
    this.owner = pc;
    this.slider = slider;
  }

  public void propertyChange(PropertyChangeEvent e) {
    if ("Zoom".equals(e.getPropertyName())) {
      // The slider value is 100 times the base-10 log of the zoom. For example, zoom 100 gives 200
      // and zoom 0.5 gives about -30.
      final double d =
          Math.log(((Double) e.getNewValue()).doubleValue()) / Math.log(10) * 100;
      // Skipped while the flag is set. The flag is held around setValue so code reacting to the
      // slider can tell this update came from the zoom.
      if (!NavigationComponent.isUpdatingSlider(this.owner)) {
        NavigationComponent.setUpdatingSlider(this.owner, true);
        // Values outside the slider range are clamped to its ends.
        if (d < slider.getMaximum()) {
          if (d > slider.getMinimum()) {
            slider.setValue((int) d);
          } else {
            slider.setValue(slider.getMinimum());
          }
        }
        else {
          slider.setValue(slider.getMaximum());
        }
        NavigationComponent.setUpdatingSlider(this.owner, false);
      }
    }
  }
}
