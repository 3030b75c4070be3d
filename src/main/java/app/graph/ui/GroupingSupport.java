package app.graph.ui;

import P.reflect.BranchNode;
import P.reflect.Edge;
import P.reflect.Node2;
import app.graph.algo.Layouter;
import ui.tree.TreeState;

/**
 * Puts the edges of a group into its graph: an edge between two members moves into the group, an
 * edge between a member and an outer node is rerouted to the group node. As its own edit policy it
 * refuses the self-loops that rerouting would make at the group node.
 */
public class GroupingSupport implements EditPolicy {

    /**
     * Reroutes the edges of the graph holding the group's node into the group and returns the
     * rerouter of the group, which keeps the edges at the group node.
     */
    public AbstractEdgeRerouter reroute(BranchNode group) {
        return (AbstractEdgeRerouter) new EdgeRerouter(this, group).createRouter(group);
    }

    /**
     * An edge between two members is taken out of its graph and returned for the group; for any
     * other edge null.
     */
    Edge rerouteEdge(TreeState hierarchy, Edge edge, BranchNode group) {
        if (edge.getSourceNode().getGraph() == group && edge.getTargetNode().getGraph() == group) {
            edge.getGraph().removeEdge(edge);
            return edge;
        }
        return null;
    }

    /** The edge when it ends at the group node and may stay, else null. */
    Edge keepEdge(TreeState hierarchy, Edge edge, BranchNode group) {
        Node2 groupNode = hierarchy.nodeOf(group);
        boolean atGroup = edge.getSourceNode() == groupNode || edge.getTargetNode() == groupNode;
        return atGroup && acceptRetention(edge) ? edge : null;
    }

    /** The factory that copies edges in the graph around the group. */
    Layouter layouterOf(BranchNode group) {
        return ((GraphView) TreeState.of(group).parentOf(group)).createInputMode();
    }

    EditPolicy policyOf(BranchNode group) {
        return this;
    }

    public boolean acceptInsertion(Node2 node) {
        return true;
    }

    public boolean acceptInsertion(Edge edge) {
        return !edge.isSelfLoop();
    }

    public boolean acceptRetention(Node2 node) {
        return true;
    }

    public boolean acceptRetention(Edge edge) {
        return true;
    }

    public boolean acceptRemoval(Node2 node) {
        return true;
    }

    public boolean acceptRemoval(Edge edge) {
        return true;
    }
}
