/*
 * Boolean data source over edges that returns true only when neither the source nor the target
 * node is in the new-node set.
 */
package app.graph.ui;

import java.util.HashSet;

class NewNodeFilter extends app.graph.util.DataAdapter {
	private final HashSet newNodes;
	private final LayoutKeys keys;

	NewNodeFilter(LayoutKeys keys, HashSet newNodes) {
		this.keys = keys;
		this.newNodes = newNodes;
	}

	public boolean getBool(Object graphObject)
	{
		P.reflect.Edge edge = (P.reflect.Edge)graphObject;
		return (!newNodes.contains(edge.getSourceNode()) &&
			!newNodes.contains(edge.getTargetNode()));
	}
}
