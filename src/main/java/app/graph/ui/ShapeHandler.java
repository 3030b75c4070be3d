/*
 * Declares hit testing, handling and handler lookup for a branch node group.
 */
package app.graph.ui;

public interface ShapeHandler {
	public boolean isHit(final P.reflect.BranchNode group);

	public void handle(final P.reflect.BranchNode group);

	public ShapeHandler findHandler(final P.reflect.BranchNode group);
}
