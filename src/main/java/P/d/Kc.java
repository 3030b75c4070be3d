package P.d;

/**
 * The DataProvider of a configuration, under the name the registries load.
 */
public interface Kc extends app.graph.ui.DataProvider {
}
