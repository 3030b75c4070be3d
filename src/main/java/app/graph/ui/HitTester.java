/*
 * Declares hit tests on an edge path: whether point (x, y) lies on it, and an int that locates
 * that point.
 */
package app.graph.ui;

import java.awt.geom.GeneralPath;

public abstract interface HitTester
{

	public abstract boolean contains( LayoutGraph layoutGraph, NodeList positions,
			GeneralPath edgePath, double x, double y );

	public abstract int locate( LayoutGraph layoutGraph, NodeList positions,
			GeneralPath edgePath, double x, double y );

}
