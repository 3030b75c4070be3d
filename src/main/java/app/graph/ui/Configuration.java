package app.graph.ui;

import java.util.Map;

/**
 * The collaborators of one named configuration, keyed by their descriptor classes. A descriptor
 * missing from the given map takes the value of the backing map.
 */
final class Configuration {
    final String name;
    final TextRenderer textRenderer;
    final NodeConfig nodeConfig;
    final EdgeConfig edgeConfig;
    final LabelConfig labelConfig;
    final PortConfig portConfig;

    Configuration(Map values, Map backing, String name) {
        this.name = name;
        textRenderer = (TextRenderer) value(values, backing, TextRenderer.class);
        nodeConfig = (NodeConfig) value(values, backing, NodeConfig.class);
        edgeConfig = (EdgeConfig) value(values, backing, EdgeConfig.class);
        labelConfig = (LabelConfig) value(values, backing, LabelConfig.class);
        portConfig = (PortConfig) value(values, backing, PortConfig.class);
    }

    private static Object value(Map values, Map backing, Class descriptor) {
        return values.containsKey(descriptor) ? values.get(descriptor) : backing.get(descriptor);
    }
}
