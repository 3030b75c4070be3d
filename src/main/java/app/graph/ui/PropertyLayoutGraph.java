package app.graph.ui;

import java.util.HashMap;
import java.util.Map;

/**
 * An edge realizer that keeps named properties for its painter, such as the fill color of a
 * framed edge.
 */
public class PropertyLayoutGraph extends DefaultEdgeRealizer {
    private final Map<String, Object> properties = new HashMap<>();

    public PropertyLayoutGraph() {
    }

    public PropertyLayoutGraph(LayoutGraph source) {
        super(source);
        if (source instanceof PropertyLayoutGraph) {
            properties.putAll(((PropertyLayoutGraph) source).properties);
        }
    }

    public LayoutGraph createCopy(LayoutGraph source) {
        return new PropertyLayoutGraph(source);
    }

    public Object getProperty(String key) {
        return properties.get(key);
    }

    public void setProperty(String key, Object value) {
        properties.put(key, value);
    }
}
