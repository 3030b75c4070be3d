package app.graph.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * An action that sets the step of its owner to half its value.
 *
 */
class HalfStepAction extends AbstractAction {
  private final NavigationComponent owner;

  /**
   * Creates a new <code>HalfStepAction</code> instance.
   *
   * @param control the component whose step is halved
   * @param name the name of this action
   */
  HalfStepAction(NavigationComponent control, String name) {
    super(name);
    this.owner = control;
  }

  public void actionPerformed(ActionEvent e) {
    // Each invocation halves the current value again, so repeated use keeps shrinking the step
    // toward zero.
    owner.setScrollStep(owner.getScrollStep() / 2);
  }
}
