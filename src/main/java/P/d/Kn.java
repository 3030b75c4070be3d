package P.d;

/**
 * The LayoutStrategy of a configuration, under the name the registries load.
 */
public interface Kn extends app.graph.ui.LayoutStrategy {
}
