/*
 * Maps a component and an offset to a position.
 */
package app.graph.ui;

public interface PositionResolver {
	public app.graph.reflect.Position locate(Component2 c, double offset);
}
