package app.graph.ui;

import java.util.HashMap;
import java.util.Map;

/**
 * An object whose collaborators come from a named configuration of its registry.
 */
public abstract class ConfigurableHolder {
    private static final Map DEFAULTS = new HashMap();
    private static final ConfigurationRegistry REGISTRY = new ConfigurationRegistry(DEFAULTS);
    private static final Configuration DEFAULT = new Configuration(DEFAULTS, DEFAULTS, "DEFAULT");

    Configuration configuration = DEFAULT;

    /** The registry of the configurations of all holders. */
    public static ConfigurationRegistry getRegistry() {
        return REGISTRY;
    }

    /** The configuration a holder has before any is applied. */
    Configuration defaultConfiguration() {
        return DEFAULT;
    }

    /** Takes over the collaborators of the configuration just applied. */
    protected abstract void updateConfiguration();

    /** Tells those who show this holder that it changed. */
    protected abstract void notifyChanged();
}
