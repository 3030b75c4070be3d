/*
 * Event carrying a graph view, a label holder, an index, a scale, an offset and a reversed flag,
 * all fixed at construction.
 */
package app.graph.ui;

import java.util.EventObject;

public class LayoutEvent extends EventObject
{

	private final GraphView graph;
	private final ConfigurableHolder label;
	private final int index;
	private final double scale;
	private final double offset;
	private final boolean reversed;

	public LayoutEvent( GraphView graph, ConfigurableHolder label, int index,
						double scale, double offset, boolean reversed )
	{
		// The graph view is also the event source, so getSource and getGraph return the same
		// object; a null graph makes EventObject throw IllegalArgumentException.
		super( graph );
		this.graph = graph;
		this.label = label;
		this.index = index;
		this.scale = scale;
		this.offset = offset;
		this.reversed = reversed;
	}

	public GraphView getGraph()
	{
		return graph;
	}

	public ConfigurableHolder getLabel()
	{
		return label;
	}

	public int getIndex()
	{
		return index;
	}

	public double getScale()
	{
		return scale;
	}

	public double getOffset()
	{
		return offset;
	}

	public boolean isReversed()
	{
		return reversed;
	}

}
