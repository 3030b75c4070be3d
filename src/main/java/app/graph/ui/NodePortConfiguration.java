package app.graph.ui;

/**
 * The provider set of a node port, under the name the port registry gives it.
 */
final class NodePortConfiguration extends ProviderSet {
    NodePortConfiguration(String name) {
        super(name);
    }
}
