package P.d;

/**
 * The NodeVisitor2 of a configuration, under the name the registries load.
 */
public interface di extends app.graph.ui.NodeVisitor2 {
}
