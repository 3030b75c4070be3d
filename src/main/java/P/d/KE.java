package P.d;

/**
 * The editing view of a configuration, under the name the registries load.
 */
public class KE extends app.graph.ui.GraphComponent {
    public KE(app.graph.ui.GraphView graph) {
        super(graph);
    }
}
