package P.d;

/**
 * The Grid of a configuration, under the name the registries load.
 */
public interface ig extends app.graph.ui.Grid {
}
