package P.d;

/**
 * The PortProvider of a configuration, under the name the registries load.
 */
public interface Of extends app.graph.ui.PortProvider {
}
