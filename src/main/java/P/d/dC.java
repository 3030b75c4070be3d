package P.d;

/**
 * The Tooltip of a configuration, under the name the registries load.
 */
public interface dC extends app.graph.ui.Tooltip {
}
