package ui.tree;

import P.reflect.Edge;
import P.reflect.Node2;

/**
 * A cursor over nodes below a start node of a tree graph: ok() tells whether it stands on a node,
 * node() gives it and next() moves. Subclasses say how it advances over the tree's edges.
 */
public abstract class NodeCursor {
    /** The edge whose target comes next, or null when the edges of this level are used up. */
    Edge current;
    /** The edge to go on with one level up. */
    Edge following;
    /** The edge after the start node's subtree: reaching it ends the walk. */
    final Edge terminal;
    Node2 node;
    boolean hasNode;

    NodeCursor(NodePortOwner owner, Node2 start) {
        terminal = start.successorEdge();
        following = terminal;
    }

    public boolean ok() {
        return hasNode;
    }

    public Node2 node() {
        return node;
    }

    public void next() {
        advance();
    }

    abstract void advance();
}
