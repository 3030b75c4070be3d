package P.d;

/**
 * The Renderer of a configuration, under the name the registries load.
 */
public interface qn extends app.graph.ui.Renderer {
}
