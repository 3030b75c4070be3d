package app.graph.ui;

import java.util.Set;

/**
 * A filter which accepts the objects contained in the given set.
 */
class NodeSetFilter implements ObjectFilter {
    
    /**
     * The set is kept by reference, so later changes to it change what test accepts. Membership
     * follows the set's own equality rules.
     */
    private final Set nodes;
    private final TreeJob owner;

    NodeSetFilter(TreeJob owner, Set nodes) {
        this.owner = owner;
        this.nodes = nodes;
    }

    public boolean test(Object node) {
        return nodes.contains(node);
    }
    
}
