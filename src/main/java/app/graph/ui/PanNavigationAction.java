package app.graph.ui;

import java.awt.event.ActionEvent;
import java.awt.geom.Point2D;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.Timer;

/**
 * An action that pans the view in a specific direction.
 *
 */
class PanNavigationAction extends AbstractAction {
  final Timer repeatTimer;
  private final byte direction;
  private final NavigationComponent owner;

  /**
   * Creates a new <code>PanNavigationAction</code> instance.
   *
   * @param pc the view to be controlled
   * @param direction the direction in which to pan
   * @param icon the icon for the button that triggers this action
   */
  public PanNavigationAction(NavigationComponent pc, final byte direction, Icon icon) {
    super();

    this.owner = pc;
    this.direction = direction;
    if (null != icon) {
      putValue(SMALL_ICON, icon);
    }
    // Directions 1, 4 and 8 are up, right and left. Any other byte value is treated as down.
    switch (direction) {
      case 1:
        this.putValue(Action.SHORT_DESCRIPTION, "Navigate Up");
        break;
      case 4:
        this.putValue(Action.SHORT_DESCRIPTION, "Navigate Right");
        break;
      case 8:
        this.putValue(Action.SHORT_DESCRIPTION, "Navigate Left");
        break;
      default:
        this.putValue(Action.SHORT_DESCRIPTION, "Navigate Down");
        break;
    }
    // The timer fires this same action after a 300 ms initial delay and then every 30 ms, so the
    // view keeps panning while it runs.
    this.repeatTimer = new Timer(30, this);
    this.repeatTimer.setRepeats(true);
    this.repeatTimer.setInitialDelay(300);
  }

  public void actionPerformed(ActionEvent e) {
    final Point2D p = owner.view.getCenter();
    double dx = 0;
    double dy = 0;
    final double distance = owner.getScrollStep();
    // This must match the mapping in the constructor, so an unknown direction both pans down and
    // is described as down.
    switch (direction) {
      case 1:
        dy = -distance;
        break;
      case 4:
        dx = distance;
        break;
      case 8:
        dx = -distance;
        break;
      default:
        dy = distance;
        break;
    }
    // A step given in view coordinates is divided by the zoom to get world units. For example, a
    // step of 20 at zoom 2 moves the center by 10.
    if (NavigationComponent.isStepInViewCoordinates(this.owner)) {
      dx /= this.owner.view.getZoom();
      dy /= this.owner.view.getZoom();
    }
    this.owner.view.setCenter(p.getX() + dx, p.getY() + dy);
    this.owner.view.updateView();
  }

  /**
   * Getter for property direction.
   */
  public byte getDirection() {
    return direction;
  }

  /**
   * Getter for property timer.
   */
  public Timer getTimer() {
    return repeatTimer;
  }
  
}
