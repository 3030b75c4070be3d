package app.graph.ui;

import P.reflect.ChildIterator;
import P.reflect.Node2;
import app.graph.base.ObjectList;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of nodes with a node cursor.
 */
public class NodeList extends ObjectList {
    public NodeList() {
    }

    public NodeList(Node2 node) {
        super(node);
    }

    public ChildIterator nodes() {
        List<Node2> nodes = new ArrayList<>();
        for (Object o : items) {
            nodes.add((Node2) o);
        }
        return new ChildIterator(nodes);
    }
}
