package P.d;

import java.awt.event.ActionEvent;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import javax.swing.Action;

import app.graph.ui.GraphComponent;

/** Runs numbered commands on the view an event comes from. */
public class ViewCommands {
    private final Map<Byte, Consumer<GraphComponent>> commands = new HashMap<>();

    public void setCommand(byte code, Consumer<GraphComponent> command) {
        commands.put(code, command);
    }

    /** An action that runs command 3 on the view of its event. */
    public Action createAction(String name) {
        return new ToolAction(this, name);
    }

    /** The view that the event comes from, or null. */
    GraphComponent viewOf(ActionEvent event) {
        return GraphComponent.fromSource(event.getSource());
    }

    /** Runs the command of the code on the view; codes without a command do nothing. */
    void run(byte code, GraphComponent view) {
        Consumer<GraphComponent> command = commands.get(code);
        if (command != null) {
            command.accept(view);
        }
    }
}
