package P.d;

/**
 * The ItemProvider of a configuration, under the name the registries load.
 */
public interface q0 extends app.graph.ui.ItemProvider {
}
