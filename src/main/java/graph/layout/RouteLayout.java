package graph.layout;

/**
 * Another name of the edge layout {@link app.graph.layout.EdgeLayout}.
 */
public interface RouteLayout extends app.graph.layout.EdgeLayout {
}
