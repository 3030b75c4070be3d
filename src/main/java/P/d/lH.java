package P.d;

/**
 * The LayerPainter of a configuration, under the name the registries load.
 */
public interface lH extends app.graph.ui.LayerPainter {
}
