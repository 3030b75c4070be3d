package app.graph.ui;

import P.reflect.BranchNode;

/**
 * Defines the visiting method for a <code>BranchNode</code>.
 */
interface Visitor {
    /**
     * Performs actions on the given <code>BranchNode</code>.
     */
    public void visit(BranchNode branch);
}
