/*
 * Walks the root's children in a GroupLayout, processing each node while the layout's stack is
 * empty and queuing a GroupRouter task for each group node. Every call resumes the same iterator,
 * so repeated calls continue where the previous one stopped.
 */
package app.graph.ui;

import java.util.Iterator;

import P.reflect.Node2;

final class NodeWalker implements BooleanCondition
{

	private final Iterator iterator;
	private final GroupLayout groupLayout;

	NodeWalker( GroupLayout groupLayout )
	{
		this.groupLayout = groupLayout;
		this.iterator = groupLayout.hierarchy.getChildren( GroupLayout.getRoot( groupLayout ) );
	}

	/**
	 * Handles child nodes while the stack is empty. Returns true once every
	 * node was handled and no group task remains open.
	 */
	public boolean isSatisfied()
	{
		boolean broken = Component2.broken;
		boolean groupCreated = false;
		while ( iterator.hasNext() )
		{
			boolean idle = groupLayout.stack.isEmpty();
			if ( broken )
			{
				return !idle && !groupCreated;
			}
			if ( !idle )
			{
				// A non-empty stack pauses the walk; the remaining children are handled on a later
				// call.
				break;
			}
			Node2 node = ( Node2 ) iterator.next();
			groupLayout.currentIndex.set( node.getIndex() );
			groupLayout.processNode( node );
			if ( groupLayout.hierarchy.isGroup( node ) )
			{
				GroupRouter groupRouterLayout = new GroupRouter( groupLayout, node );
				int index = groupLayout.tasks.size();
				groupLayout.tasks.add( groupRouterLayout );
				groupCreated = true;
				// A group router that finishes at once is removed again at the index it was added
				// at, so only unfinished group tasks stay queued.
				if ( groupRouterLayout.isSatisfied() )
				{
					groupLayout.tasks.remove( index );
					groupCreated = false;
				}
			}
		}
		// groupCreated reflects only the last group node handled in this call.
		return !iterator.hasNext() && !groupCreated;
	}

}
