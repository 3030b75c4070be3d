package app.graph.ui;

import P.reflect.ChildIterator;
import P.reflect.Node2;
import ui.tree.TreeState;

import java.util.HashSet;
import java.util.Set;

/**
 * Work on the subtree of a group node: its members and, within nested groups, theirs.
 */
public class TreeJob {
    private final TreeState hierarchy;

    public TreeJob(TreeState hierarchy) {
        this.hierarchy = hierarchy;
    }

    /** The filter that accepts the nodes of the group's subtree. */
    public ObjectFilter subtreeFilter(Node2 group) {
        Set<Node2> nodes = new HashSet<>();
        collect(group, nodes);
        return new NodeSetFilter(this, nodes);
    }

    private void collect(Node2 group, Set<Node2> nodes) {
        for (ChildIterator members = hierarchy.childrenOf(group); members.ok(); members.next()) {
            if (nodes.add(members.node())) {
                collect(members.node(), nodes);
            }
        }
    }
}
