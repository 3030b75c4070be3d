/*
 * Keeps named Configuration objects keyed by description and installs them on a
 * ConfigurableHolder. Each configuration is built from a caller's map plus one shared backing map.
 * apply either resets the holder to its default or swaps in a registered configuration, then
 * always asks the holder to update and notify. lookup picks one component of a registered
 * configuration by comparing the requested Class.
 */
package app.graph.ui;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ConfigurationRegistry {
    private final Map backing;
    Map registry;

    Set names;

    ConfigurationRegistry(final Map backing) {
        super();
        this.registry = new HashMap();
        // A read-only live view of the registry's keys, so names added or removed later show
        // through getNames.
        this.names = Collections.unmodifiableSet(registry.keySet());
        this.backing = backing;
    }

    /**
     * Returns a new HashMap holding the backing map's entries; putting into it leaves the backing
     * map unchanged.
     */
    public Map copy() {
        final Map m = new HashMap();
        m.putAll(backing);
        return m;
    }

    public void register(final String description, final Map m) {
        if (description == null)
            throw new NullPointerException("description");

        final Configuration config = new Configuration(m, backing, description);
        // Registering an existing description replaces the earlier configuration.
        registry.put(description, config);
    }

    public void apply(final ConfigurableHolder holder, final String description) {
        // A null description falls back to the holder's default, while an unknown one throws
        // before the holder is touched.
        if (description == null)
            holder.configuration = holder.defaultConfiguration();
        else {
            final Configuration config = (Configuration) registry.get(description);
            if (config == null)
                throw new IllegalArgumentException("Unregistered configuration: " + description);
            if (holder.configuration != config) {
                holder.configuration = config;
            }
        }
        // Runs even when the same configuration was already set, so apply also serves as a
        // refresh.
        holder.updateConfiguration();
        holder.notifyChanged();
    }

    public Set getNames() {
        return names;
    }

    public void unregister(final String description) {
        registry.remove(description);
    }

    public Object lookup(final String description, final Class descriptor) {
        final Configuration config = (Configuration) registry.get(description);
        if (config == null)
            return null;
        // Matches by exact Class identity, so a subclass or any other class yields null, as does
        // an unregistered description.
        if (descriptor == TextRenderer.class)
            return config.textRenderer;
        if (descriptor == NodeConfig.class)
            return config.nodeConfig;
        if (descriptor == EdgeConfig.class)
            return config.edgeConfig;
        if (descriptor == LabelConfig.class)
            return config.labelConfig;
        if (descriptor == PortConfig.class)
            return config.portConfig;
        return null;
    }

}
