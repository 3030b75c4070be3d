package app.graph.ui;

import P.reflect.BranchNode;
import P.reflect.Edge;
import P.reflect.EdgeIterator;
import app.graph.base.EdgeList;
import P.reflect.Node2;

/**
 * Reroutes the edges of the graph into group nodes.
 */
final class EdgeRerouter extends AbstractEdgeRerouter {
    
    /**
     * The owner performs the per-edge rerouting, the keep-edge check and the layouter and policy
     * lookups.
     */
    private final GroupingSupport owner;

    EdgeRerouter(GroupingSupport owner, BranchNode group) {
        super(group);
        this.owner = owner;
    }
    
    EdgeRerouter(GroupingSupport owner, BranchNode group, Edge edge) {
        super(group, edge);
        this.owner = owner;
    }
    
    /**
     * Creates a rerouter for the given group node and reroutes the edges
     * into that group node.
     */
    @Override
    public ShapeHandler createRouter(BranchNode groupNode) {
        final EdgeRerouter er = new EdgeRerouter(owner, groupNode);
        routeEdgesWith(groupNode, er);
        return er;
    }
    
    @Override
    public void routeEdges(BranchNode groupNode) {
        routeEdgesWith(groupNode, null);
    }
    
    /**
     * Reroutes the edges into the given group node and, if a rerouter is
     * given, passes every kept edge to it via addEdge.
     * @param groupNode the group node
     * @param er the edge rerouter, or <code>null</code>
     */
    private void routeEdgesWith(final BranchNode groupNode, final EdgeRerouter er) {
        // Collects the original edges that the batch reroute pass must handle.
        final EdgeList affected = new EdgeList();
        for (EdgeIterator eit = graph.edges(); eit.ok(); eit.next()) {
            final Edge e = eit.edge();
            final Edge ne = owner.rerouteEdge(context, e, groupNode);
            if (ne == null) {
                affected.add(e);
            } else {
                // A returned edge without a parent is put back into the group only when both
                // endpoints are direct children of groupNode. Otherwise the original edge is
                // handed to the batch pass.
                if (ne.getGraph() == null) {
                    final Node2 s = ne.getSourceNode();
                    final Node2 t = ne.getTargetNode();
                    if (s != null
                            && s.getGraph() == groupNode
                            && t != null
                            && t.getGraph() == groupNode) {
                        groupNode.reInsertEdge(ne);
                    } else {
                        affected.add(e);
                    }
                } else if (ne.getGraph() != groupNode) {
                    affected.add(e);
                }
            }
            
        }
        // The task is only built when at least one edge needs rerouting.
        if (!affected.isEmpty()) {
            new EdgeRerouteTask(owner, owner.layouterOf(groupNode), owner.policyOf(groupNode))
                .rerouteAll(context, affected.toArray(), groupNode, null);
        }
        // This second pass runs after the batch reroute, so keepEdge sees the updated graph. The
        // rerouter receives only the edges for which keepEdge returns non-null.
        if (er != null) {
            for (EdgeIterator eit = graph.edges(); eit.ok(); eit.next()) {
                final Edge e = owner.keepEdge(context, eit.edge(), groupNode);
                if (e != null) {
                    er.addEdge(e);
                }
            }
        }
    }

}
