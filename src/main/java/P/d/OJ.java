package P.d;

/**
 * The DynamicProvider of a configuration, under the name the registries load.
 */
public interface OJ extends app.graph.ui.DynamicProvider {
}
