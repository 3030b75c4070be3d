package P.d;

/**
 * The LabelProvider of a configuration, under the name the registries load.
 */
public interface N_ extends app.graph.ui.LabelProvider {
}
