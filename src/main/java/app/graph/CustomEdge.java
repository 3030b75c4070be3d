/*
 * Ties an edge realizer to a configuration name and carries user data and ordered style
 * properties; copying from another CustomEdge takes over all three, while other sources leave the
 * name and user data null and the properties empty.
 */
package app.graph;

import app.graph.ui.LayoutGraph;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * An edge realizer drawn by a named configuration, with user data and style properties.
 */
public class CustomEdge extends LayoutGraph {
    private String customConfiguration;
    private Object userData;
    /**
     * Insertion-ordered, so setting an existing name again replaces its value but keeps its first
     * place.
     */
    private final Map<String, Object> styleProperties = new LinkedHashMap<>();

    public CustomEdge(String customConfiguration) {
        this.customConfiguration = customConfiguration;
    }

    public CustomEdge(LayoutGraph source) {
        super(source);
        if (source instanceof CustomEdge) {
            CustomEdge custom = (CustomEdge) source;
            customConfiguration = custom.customConfiguration;
            userData = custom.userData;
            // The user data object is shared with the source, while the property entries are put
            // into this edge's own map.
            styleProperties.putAll(custom.styleProperties);
        }
    }

    public LayoutGraph createCopy(LayoutGraph source) {
        return new CustomEdge(source);
    }

    public String getCustomConfiguration() {
        return customConfiguration;
    }

    public Object getUserData() {
        return userData;
    }

    public void setUserData(Object userData) {
        this.userData = userData;
    }

    /** The style properties as name-value entries, in the order they were first set. */
    public Set<Map.Entry<String, Object>> getStyleProperties() {
        return styleProperties.entrySet();
    }

    public void setStyleProperty(String name, Object value) {
        styleProperties.put(name, value);
    }
}
