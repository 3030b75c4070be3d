package ui.tree;

import P.reflect.BranchNode;

/**
 * Callback applied to one graph of a group hierarchy at a time.
 */
public interface NodeVisitor {
    void visit(BranchNode branch);
}
