package app.layout.algorithm;

/**
 * Another name of the layout algorithm {@link app.graph.ui.Layout}.
 */
public interface LayoutAlgorithm extends app.graph.ui.Layout {
}
