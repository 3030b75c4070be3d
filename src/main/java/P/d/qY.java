package P.d;

/**
 * The Cache of a configuration, under the name the registries load.
 */
public interface qY extends app.graph.ui.Cache {
}
