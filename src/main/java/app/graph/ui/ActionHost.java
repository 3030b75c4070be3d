package app.graph.ui;

import java.awt.event.ActionEvent;

/**
 * The owner of actions that run one of its codes on the target it resolves from the action event.
 */
public interface ActionHost {
    Object resolve(ActionEvent e);

    void perform(byte code, Object target);
}
