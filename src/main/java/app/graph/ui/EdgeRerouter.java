package app.graph.ui;

import P.graph.BranchNode;
import P.graph.Edge;
import P.graph.EdgeIterator;
import P.graph.EdgeList;
import P.graph.Node2;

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
        for (EdgeIterator eit = graph.edgeIterator(); eit.hasNext(); eit.advance()) {
            final Edge e = eit.next();
            final Edge ne = owner.rerouteEdge(context, e, groupNode);
            if (ne == null) {
                affected.add(e);
            } else {
                // A returned edge without a parent is put back into the group only when both
                // endpoints are direct children of groupNode. Otherwise the original edge is
                // handed to the batch pass.
                if (ne.getParent() == null) {
                    final Node2 s = ne.getSource();
                    final Node2 t = ne.getTarget();
                    if (s != null
                            && s.getParent() == groupNode
                            && t != null
                            && t.getParent() == groupNode) {
                        groupNode.reInsertEdge(ne);
                    } else {
                        affected.add(e);
                    }
                } else if (ne.getParent() != groupNode) {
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
            for (EdgeIterator eit = graph.edgeIterator(); eit.hasNext(); eit.advance()) {
                final Edge e = owner.keepEdge(context, eit.next(), groupNode);
                if (e != null) {
                    er.addEdge(e);
                }
            }
        }
    }

}
