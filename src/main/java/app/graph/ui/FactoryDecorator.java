/*
 * Implements the copy Layouter by splitting the work between two collaborators. Node and edge
 * creation go to the DecoratedFactory's copy methods. Root lookup and both whole-graph copy
 * overloads are forwarded unchanged to the wrapped algo Layouter. No state is kept beyond the two
 * references fixed at construction.
 */
package app.graph.ui;

import java.util.Map;

import app.graph.copy.Layouter;
import P.reflect.BranchNode;
import P.reflect.Edge;
import P.reflect.Node2;

class FactoryDecorator implements Layouter
{

	private final app.graph.algo.Layouter innerFactory;
	private final DecoratedFactory decoratedFactory;

	FactoryDecorator( DecoratedFactory decoratedFactory,
					  app.graph.algo.Layouter innerFactory )
	{
		this.decoratedFactory = decoratedFactory;
		this.innerFactory = innerFactory;
	}

	public Node2 createNode( BranchNode branchNode, Node2 node2 )
	{
		// Returns whatever the decorated factory builds for this node under the given branch node.
		return decoratedFactory.copyNode( branchNode, node2 );
	}

	public Edge createEdge( BranchNode groupNode, Node2 source, Node2 target, Edge edge )
	{
		return decoratedFactory.copyEdge( groupNode, source, target, edge );
	}

	public BranchNode root()
	{
		return innerFactory.root();
	}

	public void copy( BranchNode decoratedModel, BranchNode decoratedProperties )
	{
		innerFactory.copy( decoratedModel, decoratedProperties );
	}

	public void copy( final BranchNode decoratedModel,
								final BranchNode decoratedProperties, final Map nodeRemap, final Map edgeRemap )
	{
		// The node and edge remap maps are passed through as given, so any filling of them happens
		// in the inner layouter.
		innerFactory.copy( decoratedModel, decoratedProperties, nodeRemap, edgeRemap );
	}

}
