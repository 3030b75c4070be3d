package P.d;

/**
 * The ViewTarget of a configuration, under the name the registries load.
 */
public interface z extends app.graph.ui.ViewTarget {
}
