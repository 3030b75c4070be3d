package ui.tree;

import P.d.OE;
import P.d.ViewSource;
import P.d.uA;
import P.reflect.ChildIterator;
import P.reflect.Node2;
import app.graph.geom.Size2;
import app.graph.ui.Component2;
import app.graph.ui.GraphView;

import java.util.ArrayList;
import java.util.List;

/**
 * The defaults of a group realizer: sizes from its view, and steps in the group hierarchy (the
 * successors of a group are its members, the predecessor of a member is its group).
 */
class DefaultHandler implements P.d.P.J, uA, OE {
    public Size2 getMinimumSize(Component2 realizer) {
        ViewSource view = realizer.getViewSource();
        return view == null ? new Size2(0, 0) : view.getMinimumSize();
    }

    public Size2 getMaximumSize(Component2 realizer) {
        ViewSource view = realizer.getViewSource();
        return view == null ? new Size2(Double.MAX_VALUE, Double.MAX_VALUE) : view.getMaximumSize();
    }

    public ChildIterator successors(Node2 node) {
        List<Node2> members = new ArrayList<>();
        TreeState tree = TreeState.of(node.getGraph());
        GraphView inner = tree == null ? null : tree.getChildGraph(node);
        if (inner != null) {
            for (ChildIterator nodes = inner.nodes(); nodes.ok(); nodes.next()) {
                members.add(nodes.node());
            }
        }
        return new ChildIterator(members);
    }

    public ChildIterator predecessors(Node2 node) {
        List<Node2> group = new ArrayList<>();
        TreeState tree = TreeState.of(node.getGraph());
        Node2 owner = tree == null ? null : tree.nodeOf(node.getGraph());
        if (owner != null) {
            group.add(owner);
        }
        return new ChildIterator(group);
    }
}
