package P.d;

/**
 * The SizeProvider of a configuration, under the name the registries load.
 */
public interface uA extends app.graph.ui.SizeProvider {
}
