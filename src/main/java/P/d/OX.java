package P.d;

/**
 * The StyleProvider of a configuration, under the name the registries load.
 */
public interface OX extends app.graph.ui.StyleProvider {
}
