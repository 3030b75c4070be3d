package app.graph.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * An action that triggers a command of its host.
 *
 */
class CommandAction extends AbstractAction
{
  private final ActionHost host;

  /**
   * Creates a new <code>CommandAction</code>
   * instance for the <code>host</code>.
   *
   * @param host the host for the action instance
   * @param actionKey the name of the action
   */
  CommandAction(ActionHost host, String actionKey)
  {
    super(actionKey);
    this.host = host;
  }

  public void actionPerformed(ActionEvent evt)
  {
    // Every instance runs the same command code 1. The name only labels the action, and the target
    // is taken from the event.
    host.perform((byte) 1, host.resolve(evt));
  }
}
