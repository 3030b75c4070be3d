package app.graph.ui;

import java.util.Iterator;

import P.reflect.Node2;

/**
 * Walks the members of one group node like NodeWalker walks the root's, pausing while the layout's
 * stack holds work and opening a walker for each nested group.
 */
final class GroupRouter implements BooleanCondition {
    private final GroupLayout groupLayout;
    private final Iterator iterator;

    GroupRouter(GroupLayout groupLayout, Node2 group) {
        this.groupLayout = groupLayout;
        this.iterator = groupLayout.hierarchy.getChildren(group);
    }

    public boolean isSatisfied() {
        boolean groupCreated = false;
        while (iterator.hasNext() && groupLayout.stack.isEmpty()) {
            Node2 node = (Node2) iterator.next();
            groupLayout.currentIndex.set(node.getIndex());
            groupLayout.processNode(node);
            if (groupLayout.hierarchy.isGroup(node)) {
                GroupRouter nested = new GroupRouter(groupLayout, node);
                groupLayout.tasks.add(nested);
                groupCreated = true;
            }
        }
        return !iterator.hasNext() && !groupCreated;
    }
}
