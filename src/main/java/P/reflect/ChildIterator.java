package P.reflect;

import java.util.Collection;

/**
 * A cursor over a snapshot of nodes: ok() tells whether it stands on a node, node() and current()
 * give it, next() moves, toFirst() rewinds.
 */
public class ChildIterator extends app.graph.base.ObjectList.ListCursor {
    public ChildIterator(Collection<? extends Node2> nodes) {
        super(nodes);
    }

    public Node2 node() {
        return (Node2) current();
    }
}
