package P.d;

/**
 * The Navigator of a configuration, under the name the registries load.
 */
public interface OE extends app.graph.layout.Navigator {
}
