package ui.tree;

/**
 * A change of a group hierarchy: its type, the node or group it concerns and the graph or group
 * node that holds it. Types 10 and 11 open and close a batch. A node's text change (4) matters to
 * sorted trees, a node's move or resize (5) only to the group around it.
 */
public class TreeChangeEvent {
    public static final int INSERTED = 0;
    public static final int REMOVED = 1;
    public static final int CHANGED = 2;
    public static final int REGROUPED = 3;
    public static final int RENAMED = 4;
    public static final int MOVED = 5;
    public static final int BEGIN = 10;
    public static final int END = 11;

    private final int type;
    private final Object subject;
    private final Object container;

    public TreeChangeEvent(int type, Object subject, Object container) {
        this.type = type;
        this.subject = subject;
        this.container = container;
    }

    public int getType() {
        return type;
    }

    public Object getSubject() {
        return subject;
    }

    public Object getContainer() {
        return container;
    }
}
