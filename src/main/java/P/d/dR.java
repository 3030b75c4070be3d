package P.d;

/**
 * The NodeVisitor of a configuration, under the name the registries load.
 */
public interface dR extends app.graph.ui.NodeVisitor {
}
