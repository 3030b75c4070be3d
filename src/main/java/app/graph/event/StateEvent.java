package app.graph.event;

import java.util.EventObject;

/**
 * Tells a StateListener that its source changed state; the type says how.
 */
public class StateEvent extends EventObject {
    private final int type;

    public StateEvent(Object source, int type) {
        super(source);
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
