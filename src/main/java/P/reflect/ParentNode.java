package P.reflect;

/**
 * A group seen from the tree: the graph that holds its members.
 */
public class ParentNode {
    private final BranchNode branch;

    public ParentNode(BranchNode branch) {
        this.branch = branch;
    }

    public ChildIterator members() {
        return branch.nodes();
    }

    public BranchNode getBranch() {
        return branch;
    }
}
