/*
 * Resumable scan of one node's out-edges that hands each qualifying edge to the traversal. It
 * pauses while the traversal has pending work and returns true once every edge has been scanned.
 */
package app.graph.ui;

final class NodeQueueStep implements BooleanCondition {
	private final P.reflect.EdgeIterator queue;
	private final P.reflect.Node2 excluded;
	private final NodeTraversal traversal;

	NodeQueueStep(NodeTraversal traversal, P.reflect.Node2 excluded, P.reflect.Node2 u) {
		this.traversal = traversal;
		this.excluded = excluded;
		queue = u.outEdges();
		queue.toFirst();
	}

	public boolean isSatisfied()
	{
		while (queue.ok() && traversal.pending.isEmpty()) {
			P.reflect.Edge edge = queue.edge();
			P.reflect.Node2 v = edge.getTargetNode();

			// Select edge for visit
			if (!traversal.isMarked(edge) &&
				 ((v == NodeTraversal.getStart(traversal)) ||
					 !traversal.visited.get(v.getIndex())) &&
					 (v != excluded)) {
				// An edge qualifies when it is unmarked, does not lead to the excluded node, and
				// leads to the start or to an unvisited node.
				traversal.addEdge(edge);
			}

			queue.next();
		}

		return !queue.ok();
	}
}
