package P.d;

/**
 * The KeyBindings of a configuration, under the name the registries load.
 */
public interface KB extends app.graph.ui.KeyBindings {
}
