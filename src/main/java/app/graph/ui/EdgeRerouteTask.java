package app.graph.ui;

import P.reflect.BranchNode;
import P.reflect.Edge;
import P.reflect.Node2;
import app.graph.algo.Layouter;
import ui.tree.TreeState;

import java.util.Map;

/**
 * Reroutes edges that end at a member of a group to the group node: each is replaced by a copy made
 * through the factory, if the policy lets the edge go and takes the copy.
 */
final class EdgeRerouteTask {
    private final Layouter factory;
    private final EditPolicy policy;

    EdgeRerouteTask(GroupingSupport owner, Layouter factory, EditPolicy policy) {
        this.factory = factory;
        this.policy = policy;
    }

    /** Reroutes the edges; an edgeMap, when given, records each original with its copy. */
    void rerouteAll(TreeState hierarchy, Object[] edges, BranchNode group, Map edgeMap) {
        Node2 groupNode = hierarchy.nodeOf(group);
        for (Object o : edges) {
            Edge edge = (Edge) o;
            Node2 source = edge.getSourceNode().getGraph() == group ? groupNode : edge.getSourceNode();
            Node2 target = edge.getTargetNode().getGraph() == group ? groupNode : edge.getTargetNode();
            if (source == edge.getSourceNode() && target == edge.getTargetNode() || !policy.acceptRemoval(edge)) {
                continue;
            }
            BranchNode graph = edge.getGraph();
            Edge copy = factory.createEdge(graph, source, target, edge);
            graph.removeEdge(edge);
            if (!policy.acceptInsertion(copy)) {
                graph.removeEdge(copy);
                copy = null;
            }
            if (edgeMap != null) {
                edgeMap.put(edge, copy);
            }
        }
    }
}
