/*
 * Iterates over an ArrayList without allowing removal: traversal is forwarded to the list's
 * iterator, while remove always throws UnsupportedOperationException.
 */
package app.graph.ui;

import java.util.ArrayList;
import java.util.Iterator;

final class ReadOnlyIterator implements Iterator
{

	private final Iterator delegate;

	ReadOnlyIterator( ArrayList delegate )
	{
		// The iterator is taken once here, so changing the list afterwards makes the next call to
		// next fail under ArrayList's fail-fast rules.
		this.delegate = delegate.iterator();
	}

	public boolean hasNext()
	{
		return delegate.hasNext();
	}

	public Object next()
	{
		return delegate.next();
	}

	public void remove()
	{
		throw new UnsupportedOperationException();
	}

}
