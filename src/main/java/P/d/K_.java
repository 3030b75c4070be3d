package P.d;

/**
 * The SelectionModel of a configuration, under the name the registries load.
 */
public interface K_ extends app.graph.ui.SelectionModel {
}
