package P.d;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action that forwards its event to the owner.
 */
class ToolAction extends AbstractAction
{
  private final ViewCommands owner;

  ToolAction(ViewCommands owner, String name)
  {
    super(name);
    this.owner = owner;
  }

  public void actionPerformed(final ActionEvent event)
  {
    // Passes the fixed code 3 and the event converted by the owner; this class adds nothing else.
    owner.run((byte) 3, owner.viewOf(event)   );
  } 
}
