package P.d;

/**
 * The PainterSet of a configuration, under the name the registries load.
 */
public interface K4 extends app.graph.ui.PainterSet {
}
