package P.d;

/**
 * The HotSpotPainter of a configuration, under the name the registries load.
 */
public interface bp extends app.graph.ui.HotSpotPainter {
}
