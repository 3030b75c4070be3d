package P.d.P;

/**
 * The TreeListener of a configuration, under the name the registries load.
 */
public interface J extends app.graph.ui.tree.TreeListener {
}
