package app.graph.ui;

import P.d.Kc;
import P.d.N_;
import P.d.OJ;
import P.d.OX;
import P.d.Of;
import P.d.di;
import P.d.q0;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Central registry for port configurations. Node realizers can refer to a
 * port configuration by its name, and the registry applies port
 * configurations to a NodePortOwner.
 */
public final class NodePortRegistry {

    /**
     * portConfigs maps each registered name to its NodePortConfiguration; configNames is a
     * read-only view of the map's key set.
     */
    final Map portConfigs;
    final Set configNames;
    final NodePortConfiguration defaultConfig;

    NodePortRegistry() {
        portConfigs = new HashMap();
        // The view is made once over the live key set, so getConfigNames reflects later
        // registrations and removals without copying, and callers cannot change the registry
        // through it.
        configNames = Collections.unmodifiableSet(portConfigs.keySet());
        // The default configuration is not stored in portConfigs, so its name is not among the
        // registered names and removeConfig cannot remove it.
        defaultConfig = new NodePortConfiguration("DEFAULT");
    }

    /**
     * Returns a new, empty map that maps provider classes to the providers
     * of a new configuration.
     * @return a Map that maps provider classes to actual providers.
     * @see #registerConfig(String, java.util.Map)
     */
    public Map newConfigMap() {
        return new HashMap();
    }

    /**
     * Registers a new port configuration under the given identifying name with
     * the given exchange map.
     * If a configuration with the same name already exists, it is replaced
     * by the new one.
     * @param name the identifying name of the new configuration.
     * @param map the exchange Map. It contains the providers to be
     * installed into the new configuration object.
     * Keys must be instances of <code>java.lang.Class</code>.
     * Values must be provider objects for the port provider type defined by the
     * key class. Providers missing from the map are left <code>null</code>.
     */
    public void registerConfig(String name, Map map) {
        NodePortConfiguration conf = new NodePortConfiguration(name);
        // Each provider class is looked up on first use and cached in a static field of
        // NodePortOwner; later calls reuse that Class. A key absent from the map leaves that
        // provider null, a value of the wrong type throws ClassCastException, and keys other than
        // these seven are ignored.
        conf.itemProvider = (q0) map.get(NodePortOwner.itemProviderClass != null ? NodePortOwner.itemProviderClass : (NodePortOwner.itemProviderClass = NodePortOwner.loadClass("P.d.q0")));
        conf.dataProvider = (Kc) map.get(NodePortOwner.dataProviderClass != null ? NodePortOwner.dataProviderClass : (NodePortOwner.dataProviderClass = NodePortOwner.loadClass("P.d.Kc")));
        conf.styleProvider = (OX) map.get(NodePortOwner.styleProviderClass != null ? NodePortOwner.styleProviderClass : (NodePortOwner.styleProviderClass = NodePortOwner.loadClass("P.d.OX")));
        conf.nodeProvider = (OJ) map.get(NodePortOwner.nodeProviderClass != null ? NodePortOwner.nodeProviderClass : (NodePortOwner.nodeProviderClass = NodePortOwner.loadClass("P.d.OJ")));
        conf.edgeProvider = (di) map.get(NodePortOwner.edgeProviderClass != null ? NodePortOwner.edgeProviderClass : (NodePortOwner.edgeProviderClass = NodePortOwner.loadClass("P.d.di")));
        conf.portProvider = (Of) map.get(NodePortOwner.portProviderClass != null ? NodePortOwner.portProviderClass : (NodePortOwner.portProviderClass = NodePortOwner.loadClass("P.d.Of")));
        conf.labelProvider = (N_) map.get(NodePortOwner.labelProviderClass != null ? NodePortOwner.labelProviderClass : (NodePortOwner.labelProviderClass = NodePortOwner.loadClass("P.d.N_")));
        
        // This replaces any entry with the same name. Owners that already hold the old
        // configuration keep that object, because applyPortConfig only stores a reference.
        portConfigs.put(name, conf);
    }

    /**
     * Removes the stored configuration with the specified name. Nothing will
     * happen when the configuration does not exist.
     * @param name the name of the configuration to remove.
     * @see #registerConfig(String, java.util.Map)
     */
    public void removeConfig(String name) {
        portConfigs.remove(name);
    }

    /**
     * Returns all registered configuration names.
     * @return an immutable set returning all registered configuration names.
     */
    public Set getConfigNames() {
        return configNames;
    }

    /**
     * Applies the registered port configuration with the given name to the
     * given owner.
     * @param owner the node port owner whose port configuration will be changed
     * @param configName the name of the port configuration to install to the
     * specified owner.
     * @throws IllegalArgumentException if the specified configuration does not
     * exist.
     * @throws NullPointerException if the specified owner is
     * <code>null</code>.
     * @see #registerConfig(String, java.util.Map)
     * @see #removeConfig(String) 
     */
    public void applyPortConfig(NodePortOwner owner, String configName) {
        NodePortConfiguration cc = (NodePortConfiguration) portConfigs.get(configName);
        if (cc == null) {
            throw new IllegalArgumentException("NodePort configuration does not exist: \"" + configName + '"');
        } else if (owner.portConfig != cc) {
            owner.portConfig = cc;
            //Note: at this point we do not refresh the port locations
        }
    }

    /**
     * Returns the value of the given port configuration.
     * A values exchange map for a new configuration can be obtained using
     * {@link #newConfigMap()}.
     * @param configName the name of the port configuration to access.
     * @param providerClass the provider for which the configured provider object
     * is returned.
     * @return the provider object installed in the port configuration
     * or <code>null</code> if no such port configuration is registered or
     * the requested provider type is unknown.
     */
    public Object getConfigValue(String configName, Class providerClass) {
        NodePortConfiguration cc = (NodePortConfiguration) portConfigs.get(configName);
        // Provider classes are matched by Class identity, so a subclass or other related type of a
        // provider type returns null.
        return cc == null ? null
                : providerClass == (NodePortOwner.itemProviderClass != null ? NodePortOwner.itemProviderClass : (NodePortOwner.itemProviderClass = NodePortOwner.loadClass("P.d.q0"))) ? cc.itemProvider
                : providerClass == (NodePortOwner.dataProviderClass != null ? NodePortOwner.dataProviderClass : (NodePortOwner.dataProviderClass = NodePortOwner.loadClass("P.d.Kc"))) ? cc.dataProvider
                : providerClass == (NodePortOwner.styleProviderClass != null ? NodePortOwner.styleProviderClass : (NodePortOwner.styleProviderClass = NodePortOwner.loadClass("P.d.OX"))) ? cc.styleProvider
                : providerClass == (NodePortOwner.nodeProviderClass != null ? NodePortOwner.nodeProviderClass : (NodePortOwner.nodeProviderClass = NodePortOwner.loadClass("P.d.OJ"))) ? cc.nodeProvider
                : providerClass == (NodePortOwner.edgeProviderClass != null ? NodePortOwner.edgeProviderClass : (NodePortOwner.edgeProviderClass = NodePortOwner.loadClass("P.d.di"))) ? cc.edgeProvider
                : providerClass == (NodePortOwner.portProviderClass != null ? NodePortOwner.portProviderClass : (NodePortOwner.portProviderClass = NodePortOwner.loadClass("P.d.Of"))) ? cc.portProvider
                : providerClass == (NodePortOwner.labelProviderClass != null ? NodePortOwner.labelProviderClass : (NodePortOwner.labelProviderClass = NodePortOwner.loadClass("P.d.N_"))) ? cc.labelProvider
                : null;
    }

    NodePortConfiguration getDefaultConfig() {
        return defaultConfig;
    }
}
