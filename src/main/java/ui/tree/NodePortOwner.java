package ui.tree;

import P.reflect.BranchNode;
import P.reflect.ChildIterator;
import P.reflect.Node2;
import app.graph.ui.GraphView;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The group hierarchy as a tree graph, one tree node for each node of the hierarchy with edges
 * from each group to its members, and the groups marked open.
 */
public class NodePortOwner {
    static boolean branchFlag;

    private final TreeState hierarchy;
    /** Tree node to the node of the hierarchy it stands for. */
    private final Map<Node2, Node2> nodeMap = new HashMap<>();
    private final Set<Node2> open = new HashSet<>();

    public NodePortOwner(TreeState hierarchy) {
        this.hierarchy = hierarchy;
    }

    static Map<Node2, Node2> nodeMap(NodePortOwner owner) {
        return owner.nodeMap;
    }

    public boolean isOpen(Node2 node) {
        return open.contains(node);
    }

    public void setOpen(Node2 group, boolean isOpen) {
        if (isOpen) {
            open.add(group);
        } else {
            open.remove(group);
        }
    }

    /**
     * The nodes of the hierarchy as they show: an open group or a plain node stands for itself, a
     * group that is not open gives way to its members.
     */
    public NodeCursor visibleNodes() {
        nodeMap.clear();
        BranchNode tree = new BranchNode();
        Node2 top = tree.createNode();
        build(tree, hierarchy.getRoot(), top);
        NodeCursor cursor = new VisibleAncestorCursor(this, top);
        cursor.advance();
        return cursor;
    }

    private void build(BranchNode tree, BranchNode graph, Node2 parent) {
        for (ChildIterator it = graph.nodes(); it.ok(); it.next()) {
            Node2 item = tree.createNode();
            tree.createEdge(parent, item);
            nodeMap.put(item, it.node());
            GraphView inner = hierarchy.getChildGraph(it.node());
            if (inner != null) {
                build(tree, inner, item);
            }
        }
    }
}
