/*
 * Resumable condition that starts a traversal walk from each listed node in turn and skips nodes
 * already visited. Each call advances only while the traversal has no pending work. It returns
 * true once every item has been consumed and no step added in that call is still pending.
 */
package app.graph.ui;

import java.util.ArrayList;

final class ItemStepper implements BooleanCondition {
	private final ArrayList items;
	private final NodeTraversal traversal;

	private int index;

	ItemStepper(NodeTraversal traversal, ArrayList items) {
		this.traversal = traversal;
		this.items = items;
	}

	public boolean isSatisfied()
	{
		int itemCount = items.size();
		boolean stepsPending = false;

		// The loop stops as soon as pending work appears, so the caller can process it and call
		// again; index keeps the position between calls.
		while ((index < itemCount) && traversal.pending.isEmpty()) {
			P.reflect.Node2 node = (P.reflect.Node2)items.get(index);
			// A start that an earlier walk reached is not walked again.
			if (traversal.visited.get(node.getIndex())) {
				index++;
				continue;
			}

			NodeQueueStep nodeStep = new NodeQueueStep(traversal, null, node);
			traversal.steps.add(nodeStep);
			stepsPending = true;

			SelectionStep visit = new SelectionStep(traversal, node);
			int vi = traversal.steps.size();
			traversal.steps.add(visit);

			// Drops the steps again when they complete at once
			if (visit.isSatisfied()) {
				traversal.steps.remove(vi);

				// When the node's out-edges are also exhausted and nothing is pending, the last
				// step entry is dropped and the node counts as finished.
				if (traversal.pending.isEmpty() && nodeStep.isSatisfied()) {
					traversal.steps.remove(traversal.steps.size()-1);
					stepsPending = false;
				}
			}

			index++;
		}

		return index > itemCount-1 && !stepsPending;
	}
}
