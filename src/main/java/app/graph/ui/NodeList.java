package app.graph.ui;

import P.reflect.ChildIterator;
import P.reflect.Node2;
import app.graph.base.ObjectList;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of nodes with a node cursor; the path components of an edge take its bends as one.
 */
public class NodeList extends ObjectList {
    public NodeList() {
    }

    public NodeList(Node2 node) {
        super(node);
    }

    /** A live view of the given items. */
    NodeList(List<?> items) {
        super(items);
    }

    public ChildIterator nodes() {
        List<Node2> nodes = new ArrayList<>();
        for (Object o : items) {
            nodes.add((Node2) o);
        }
        return new ChildIterator(nodes);
    }
}
