package ui.tree;

import P.reflect.BranchNode;
import P.reflect.Node2;
import P.reflect.ParentNode;
import app.graph.reflect.GraphEvent;
import app.graph.reflect.GraphListener;
import app.graph.ui.GraphView;

import P.reflect.ChildIterator;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The group hierarchy over a root graph: a group node may own an inner graph that holds its
 * members. Each graph of the hierarchy finds it through {@link #of}.
 */
public class TreeState {
    private final GraphView root;
    private final Map<BranchNode, Node2> groupOfGraph = new HashMap<>();
    private final Map<Node2, GraphView> graphOfGroup = new HashMap<>();
    private final List<TreeEventSink> sinks = new ArrayList<>();
    private final Listener listener = new Listener();

    public TreeState(GraphView root) {
        this.root = root;
        root.setDecorator(this);
        attach(root);
    }

    /** The hierarchy that the graph belongs to, or null for a graph without groups. */
    public static TreeState of(BranchNode graph) {
        return graph instanceof GraphView ? ((GraphView) graph).getDecorator() : null;
    }

    public GraphView getRoot() {
        return root;
    }

    /** The inner graph of a group node, made on the first call. */
    public GraphView createChildGraph(Node2 group) {
        GraphView inner = graphOfGroup.get(group);
        if (inner == null) {
            inner = new GraphView();
            inner.setDecorator(this);
            attach(inner);
            graphOfGroup.put(group, inner);
            groupOfGraph.put(inner, group);
            tell(new TreeChangeEvent(TreeChangeEvent.REGROUPED, new ParentNode(inner), group));
        }
        return inner;
    }

    private void attach(GraphView graph) {
        graph.addListener(listener);
        graph.addGraphListener(listener);
    }

    private void tell(TreeChangeEvent change) {
        for (TreeEventSink sink : sinks.toArray(new TreeEventSink[0])) {
            sink.onChange(change);
        }
    }

    /** The inner graph of a group node, or null for a plain node. */
    public GraphView getChildGraph(Node2 node) {
        return graphOfGroup.get(node);
    }

    /** The group node that owns the graph, or null for the root. */
    public Node2 nodeOf(BranchNode graph) {
        return groupOfGraph.get(graph);
    }

    /** The graph that holds the group node owning the graph, or null for the root. */
    public BranchNode parentOf(BranchNode graph) {
        Node2 group = groupOfGraph.get(graph);
        return group == null ? null : group.getGraph();
    }

    /** The members of a group node, or the nodes of the root graph for null. */
    public Iterator<Node2> getChildren(Node2 group) {
        return members(group).iterator();
    }

    /** A cursor over the members of a group node; empty for a plain node. */
    public ChildIterator childrenOf(Node2 group) {
        return new ChildIterator(members(group));
    }

    private List<Node2> members(Node2 group) {
        BranchNode graph = group == null ? root : graphOfGroup.get(group);
        List<Node2> members = new ArrayList<>();
        if (graph != null) {
            for (ChildIterator nodes = graph.nodes(); nodes.ok(); nodes.next()) {
                members.add(nodes.node());
            }
        }
        return members;
    }

    /**
     * Is told of every group made from now on, as a regroup (type 3) of its inner graph, and of
     * every node added to, removed from or changed in a graph of the hierarchy.
     */
    public void addSink(TreeEventSink sink) {
        sinks.add(sink);
    }

    /** The nearest graph that is or holds both graphs (through groups); the root when none is. */
    public BranchNode commonAncestor(BranchNode a, BranchNode b) {
        Set<BranchNode> above = new HashSet<>();
        for (BranchNode graph = a; graph != null; graph = parentOf(graph)) {
            above.add(graph);
        }
        for (BranchNode graph = b; graph != null; graph = parentOf(graph)) {
            if (above.contains(graph)) {
                return graph;
            }
        }
        return root;
    }

    /** The tree path of a graph (the root, then the groups down to its own) or of a node's parent. */
    public Object[] pathTo(Object item) {
        return pathTo(item, false);
    }

    /** As {@link #pathTo(Object)}; inclusive, a node ends its own path. */
    public Object[] pathTo(Object item, boolean inclusive) {
        LinkedList<Object> path = new LinkedList<>();
        if (inclusive && item instanceof Node2) {
            path.add(item);
        }
        BranchNode graph = item instanceof Node2 ? ((Node2) item).getGraph() : (BranchNode) item;
        for (Node2 group; (group = nodeOf(graph)) != null; graph = group.getGraph()) {
            path.addFirst(group);
        }
        path.addFirst(root);
        return path.toArray();
    }

    /** Visits the root graph and, depth first, the inner graph of every group below it. */
    public void visitBranches(NodeVisitor visitor) {
        visit(root, visitor);
    }

    private void visit(BranchNode graph, NodeVisitor visitor) {
        visitor.visit(graph);
        for (ChildIterator nodes = graph.nodes(); nodes.ok(); nodes.next()) {
            GraphView inner = graphOfGroup.get(nodes.node());
            if (inner != null) {
                visit(inner, visitor);
            }
        }
    }

    public boolean isGroup(Node2 node) {
        return graphOfGroup.containsKey(node);
    }

    /** Turns the graphs' node events, batches and node changes into changes of the hierarchy. */
    private class Listener implements GraphListener, app.graph.ui.GraphListener {
        public void onGraphEvent(GraphEvent e) {
            switch (e.getType()) {
                case GraphEvent.NODE_CREATED:
                    tell(new TreeChangeEvent(TreeChangeEvent.INSERTED, e.getData(), e.getGraph()));
                    break;
                case GraphEvent.NODE_REMOVED:
                    tell(new TreeChangeEvent(TreeChangeEvent.REMOVED, e.getData(), e.getGraph()));
                    break;
                case GraphEvent.PRE_EVENT:
                    tell(new TreeChangeEvent(TreeChangeEvent.BEGIN, null, e.getGraph()));
                    break;
                case GraphEvent.POST_EVENT:
                    tell(new TreeChangeEvent(TreeChangeEvent.END, null, e.getGraph()));
                    break;
                default:
            }
        }

        /**
         * A node's new realizer changes how it shows, its new text its place in a sorted tree and
         * its new bounds the frame of its group.
         */
        public void onGraph2DEvent(app.graph.ui.GraphEvent e) {
            if (e.getSource() instanceof Node2) {
                String name = e.getPropertyName();
                tell(new TreeChangeEvent("realizer".equals(name) ? TreeChangeEvent.CHANGED
                        : "text".equals(name) ? TreeChangeEvent.RENAMED : TreeChangeEvent.MOVED, e.getSource(), e.getGraph()));
            }
        }
    }
}
