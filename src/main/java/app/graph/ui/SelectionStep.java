/*
 * Single-shot step that marks a node in the traversal's visited set and then visits it; it reports
 * done on every call.
 */
package app.graph.ui;

final class SelectionStep implements BooleanCondition {
	private final P.reflect.Node2 node;
	private final NodeTraversal traversal;

	SelectionStep(NodeTraversal traversal, P.reflect.Node2 node) {
		this.traversal = traversal;
		this.node = node;
	}

	public boolean isSatisfied()
	{
		traversal.visited.set(node.getIndex());
		traversal.visit(node);
		return true;
	}
}
