package P.d;

/**
 * The PositionResolver of a configuration, under the name the registries load.
 */
public interface Uc extends app.graph.ui.PositionResolver {
}
