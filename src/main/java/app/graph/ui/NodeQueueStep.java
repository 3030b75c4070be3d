package app.graph.ui;

final class NodeQueueStep implements BooleanCondition {
	private final P.reflect.EdgeIterator queue;
	private final P.reflect.Node2 excluded;
	private final NodeTraversal traversal;

	NodeQueueStep(NodeTraversal traversal, P.reflect.Node2 excluded, P.reflect.Node2 u) {
		this.traversal = traversal;
		this.excluded = excluded;
		queue = u.incidentEdges();
		queue.reset();
	}

	public boolean isSatisfied()
	{
		// Stops as soon as the traversal has pending work and resumes at the same edge on the next
		// call.
		while (queue.hasMore() && traversal.pending.isEmpty()) {
			P.reflect.Edge edge = queue.currentEdge();
			P.reflect.Node2 v = traversal.graph.nodeOf(edge.getTarget());

			// Select edge for visit
			if (!edge.isMarked() &&
				 ((v == NodeTraversal.getStart(traversal)) ||
					 !traversal.visited.get(v.getId())) &&
					 (v != excluded)) {
				traversal.addEdge(edge);
			}

			queue.advance();
		}

		// Done only once every incident edge has been consumed.
		return !queue.hasMore();
	}
}
