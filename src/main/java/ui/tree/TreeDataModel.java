package ui.tree;

import P.reflect.BranchNode;
import P.reflect.ChildIterator;
import P.reflect.Node2;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * A Swing tree model over a group hierarchy: the root graph on top and each group node over the
 * members of its inner graph, in graph order or sorted by a comparator. The graphs' changes reach
 * the listeners through a {@link TreeEventBatcher}.
 */
public class TreeDataModel implements TreeModel {
    final List<TreeModelListener> listeners = new ArrayList<>();
    final TreeState hierarchy;
    /** The tree parent each node was last announced under. */
    final Map<Node2, Object> cachedNodes = new HashMap<>();
    /** The children of each tree parent as the listeners know them. */
    private final Map<Object, List<Node2>> lists = new HashMap<>();
    private final Comparator<Object> comparator;
    final TreeEventBatcher batcher = new TreeEventBatcher(this);

    public TreeDataModel(TreeState hierarchy) {
        this(hierarchy, null);
    }

    public TreeDataModel(TreeState hierarchy, Comparator<Object> comparator) {
        this.hierarchy = hierarchy;
        this.comparator = comparator;
        hierarchy.addSink(batcher);
        fill(getRoot());
    }

    private void fill(Object parent) {
        for (Node2 node : children(parent)) {
            if (hierarchy.isGroup(node)) {
                fill(node);
            }
        }
    }

    private List<Node2> children(Object parent) {
        List<Node2> list = lists.get(parent);
        if (list == null) {
            list = new ArrayList<>();
            BranchNode graph = parent == getRoot() ? hierarchy.getRoot() : hierarchy.getChildGraph((Node2) parent);
            if (graph != null) {
                for (ChildIterator it = graph.nodes(); it.ok(); it.next()) {
                    list.add(it.node());
                    cachedNodes.put(it.node(), parent);
                }
            }
            if (comparator != null) {
                list.sort(comparator);
            }
            lists.put(parent, list);
        }
        return list;
    }

    private Object treeParent(Node2 node) {
        Node2 group = hierarchy.nodeOf(node.getGraph());
        return group != null ? group : getRoot();
    }

    /** Puts the node into the known children of its parent and returns its place there. */
    static int insertionIndex(TreeDataModel model, Node2 node) {
        Object parent = model.treeParent(node);
        List<Node2> list = model.lists.get(parent);
        if (list == null) {
            return model.children(parent).indexOf(node);
        }
        int index = 0;
        while (index < list.size() && model.order(list.get(index), node) <= 0) {
            index++;
        }
        list.add(index, node);
        model.cachedNodes.put(node, parent);
        return index;
    }

    private int order(Node2 a, Node2 b) {
        return comparator != null ? comparator.compare(a, b) : Integer.compare(a.getIndex(), b.getIndex());
    }

    /** Takes the node out of the known children of the parent it was announced under; its old place. */
    static int removalIndex(TreeDataModel model, Node2 node) {
        List<Node2> list = model.lists.get(model.cachedNodes.get(node));
        int index = list == null ? -1 : list.indexOf(node);
        if (index >= 0) {
            list.remove(index);
        }
        return index;
    }

    static int indexOf(TreeDataModel model, Node2 node) {
        return model.children(model.treeParent(node)).indexOf(node);
    }

    static boolean isSorted(TreeDataModel model) {
        return model.comparator != null;
    }

    /** A node leaving its place: the children below it are read again when next asked for. */
    void detach(Node2 node) {
        List<Node2> members = lists.remove(node);
        for (int i = 0; members != null && i < members.size(); i++) {
            detach(members.get(i));
        }
    }

    /** Before a batch is announced the children are read again from the graphs. */
    void beforeFlush() {
        lists.clear();
        cachedNodes.clear();
        fill(getRoot());
    }

    /** Drops what is kept of nodes that have left their graphs. */
    void afterChange() {
        cachedNodes.keySet().removeIf(node -> node.getGraph() == null);
        lists.keySet().removeIf(parent -> parent instanceof Node2 && ((Node2) parent).getGraph() == null);
    }

    public Object getRoot() {
        return hierarchy.getRoot();
    }

    public Object getChild(Object parent, int index) {
        return children(parent).get(index);
    }

    public int getChildCount(Object parent) {
        return children(parent).size();
    }

    public boolean isLeaf(Object node) {
        return node != getRoot() && !hierarchy.isGroup((Node2) node);
    }

    /** The nodes are not edited through the tree. */
    public void valueForPathChanged(TreePath path, Object newValue) {
    }

    public int getIndexOfChild(Object parent, Object child) {
        return parent == null || child == null ? -1 : children(parent).indexOf(child);
    }

    public void addTreeModelListener(TreeModelListener l) {
        listeners.add(l);
    }

    public void removeTreeModelListener(TreeModelListener l) {
        listeners.remove(l);
    }
}
