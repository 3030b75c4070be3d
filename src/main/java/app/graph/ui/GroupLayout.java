package app.graph.ui;

import P.reflect.Node2;
import ui.tree.TreeState;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Lays out a group hierarchy step by step: the members of each group stand in a row one level
 * below the group node, in the order of their index, each node in a column of its own. The walkers
 * hand each node to the stack and pause until the layout has placed it.
 */
public class GroupLayout {
    static final double SPACING = 60;
    final TreeState hierarchy;
    /** Nodes handed over by a walker and not yet placed. */
    final List stack = new ArrayList();
    /** The open walkers of groups, the last on top. */
    final List tasks = new ArrayList();
    /** The index of the node a walker handed over last. */
    final AtomicInteger currentIndex = new AtomicInteger();
    private final Node2 root;
    private final List<Node2> order = new ArrayList<>();
    /** The left of the next column. */
    private double nextX;

    /** A layout of the members of root, or of the whole hierarchy for a null root. */
    public GroupLayout(TreeState hierarchy, Node2 root) {
        this.hierarchy = hierarchy;
        this.root = root;
        nextX = root == null ? 0 : ((GraphView) root.getGraph()).getNodeX(root);
        tasks.add(new NodeWalker(this));
    }

    static Node2 getRoot(GroupLayout layout) {
        return layout.root;
    }

    void processNode(Node2 node) {
        stack.add(node);
    }

    /** The nodes in the order they were placed. */
    public List<Node2> getOrder() {
        return order;
    }

    /**
     * Does one unit of work: places the node on the stack, or calls the top walker once. Returns
     * false when nothing is left to do.
     */
    public boolean step() {
        if (!stack.isEmpty()) {
            place((Node2) stack.remove(stack.size() - 1));
            return true;
        }
        if (tasks.isEmpty()) {
            return false;
        }
        if (((BooleanCondition) tasks.get(tasks.size() - 1)).isSatisfied()) {
            tasks.remove(tasks.size() - 1);
        }
        return true;
    }

    public void run() {
        while (step()) {
            // each call does one unit of work
        }
    }

    private void place(Node2 node) {
        Node2 group = hierarchy.nodeOf(node.getGraph());
        GraphView graph = (GraphView) node.getGraph();
        double y = SPACING;
        if (group != null) {
            y += ((GraphView) group.getGraph()).getNodeCenterY(group);
        }
        // Each node takes the next column, so a group's members stand right of it and left of
        // whatever the walk places after them.
        graph.setNodeCenter(node, nextX + graph.getNodeWidth(node) / 2, y);
        nextX += graph.getNodeWidth(node) + SPACING;
        order.add(node);
    }
}
