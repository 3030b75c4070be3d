package app.graph.ui;

import P.d.K4;
import P.d.KB;
import P.d.KE;
import P.d.K_;
import P.d.Kn;
import P.d.OE;
import P.d.Uc;
import P.d.bp;
import P.d.dC;
import P.d.dR;
import P.d.ig;
import P.d.lH;
import P.d.qY;
import P.d.qn;
import P.d.uA;
import P.d.z;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * This class manages configurations for generic node realizers.
 */
public final class GenericNodeRealizerRegistry {

    /**
     * configs maps each registered name to its configuration; configNames is a live read-only view
     * of its keys.
     */
    Map configs;
    Set configNames;

    private final GenericNodeConfiguration defaultConfig;

    GenericNodeRealizerRegistry() {
        // The default configuration is never put into configs, so it has no registered name and
        // removeConfig cannot remove it.
        defaultConfig = new GenericNodeConfiguration("DEFAULT");
        configs = new HashMap();
        configNames = Collections.unmodifiableSet(configs.keySet());
    }

    /**
     * Returns a new, empty map that maps painter classes to the painters
     * of a new configuration.
     * @return a Map that maps painter classes to painter objects.
     * @see #registerConfig(String, java.util.Map)
     */
    public Map newConfigMap() {
        return new HashMap();
    }

    /**
     * Registers a new node configuration under the given identifying name with
     * the given exchange map.
     *
     * If a configuration with the same name already exists, it is replaced
     * by the new one.
     *
     * @param name the identifying name of the new configuration.
     * @param map the exchange Map. It contains the painters to be
     * installed into the new configuration object. Keys must be instances of
     * <code>java.lang.Class</code>. Values must be painter objects for the painter
     * type defined by the key class. Painters missing from the map are left
     * <code>null</code>.
     * @see #newConfigMap()
     * @see #getConfigValue(String, Class)
     */
    public void registerConfig(String name, Map map) {
        // This replaces any entry with the same name. Nodes that hold the old object keep it.
        // Applying the name again to such a node counts as a change because the check is by
        // reference, so the node is refreshed.
        GenericNodeConfiguration conf = createConfig(name, map);
        configs.put(name, conf);
    }

    /**
     * Returns the value of the given node configuration.
     *
     * A values exchange map for a new configuration can be obtained using
     * {@link #newConfigMap()}.
     *
     * @param configName the name of the node configuration to access.
     * @param painterClass the painter class for which the configured painter
     * object is returned.
     * @return the painter object installed in the node configuration
     * identified by <code>configName</code> or <code>null</code> if no such
     * configuration is registered or the requested painter class is unknown.
     * @see #registerConfig(String, java.util.Map)
     */
    public Object getConfigValue(String configName, Class painterClass) {
        GenericNodeConfiguration cc = (GenericNodeConfiguration) configs.get(configName);
        // Painter classes are matched by Class identity. An unknown name returns null here, while
        // getConfig throws.
        return cc == null ? null
                : painterClass == (GenericNode.layerPainterClass != null ? GenericNode.layerPainterClass : (GenericNode.layerPainterClass = GenericNode.loadClass("P.d.lH"))) ? cc.model
                : painterClass == (GenericNode.kbClass != null ? GenericNode.kbClass : (GenericNode.kbClass = GenericNode.loadClass("P.d.KB"))) ? cc.keyBindings
                : painterClass == (GenericNode.zClass != null ? GenericNode.zClass : (GenericNode.zClass = GenericNode.loadClass("P.d.z"))) ? cc.view
                : painterClass == (GenericNode.bpClass != null ? GenericNode.bpClass : (GenericNode.bpClass = GenericNode.loadClass("P.d.bp"))) ? cc.painter
                : painterClass == (GenericNode.igClass != null ? GenericNode.igClass : (GenericNode.igClass = GenericNode.loadClass("P.d.ig"))) ? cc.grid
                : painterClass == (GenericNode.qnClass != null ? GenericNode.qnClass : (GenericNode.qnClass = GenericNode.loadClass("P.d.qn"))) ? cc.renderer
                : painterClass == (GenericNode.kClass != null ? GenericNode.kClass : (GenericNode.kClass = GenericNode.loadClass("P.d.K_"))) ? cc.selection
                : painterClass == (GenericNode.knClass != null ? GenericNode.knClass : (GenericNode.knClass = GenericNode.loadClass("P.d.Kn"))) ? cc.layout
                : painterClass == (GenericNode.keClass != null ? GenericNode.keClass : (GenericNode.keClass = GenericNode.loadClass("P.d.KE"))) ? cc.editor
                : painterClass == (GenericNode.oeClass != null ? GenericNode.oeClass : (GenericNode.oeClass = GenericNode.loadClass("P.d.OE"))) ? cc.navigator
                : painterClass == (GenericNode.positionResolverClass != null ? GenericNode.positionResolverClass : (GenericNode.positionResolverClass = GenericNode.loadClass("P.d.Uc"))) ? cc.locator
                : painterClass == (GenericNode.treeJClass != null ? GenericNode.treeJClass : (GenericNode.treeJClass = GenericNode.loadClass("P.d.P.J"))) ? cc.listener
                : painterClass == (GenericNode.sizeProviderClass != null ? GenericNode.sizeProviderClass : (GenericNode.sizeProviderClass = GenericNode.loadClass("P.d.uA"))) ? cc.overlay
                : painterClass == (GenericNode.nodeVisitorClass != null ? GenericNode.nodeVisitorClass : (GenericNode.nodeVisitorClass = GenericNode.loadClass("P.d.dR"))) ? cc.scroller
                : painterClass == (GenericNode.k4Class != null ? GenericNode.k4Class : (GenericNode.k4Class = GenericNode.loadClass("P.d.K4"))) ? cc.painterSet
                : painterClass == (GenericNode.dcClass != null ? GenericNode.dcClass : (GenericNode.dcClass = GenericNode.loadClass("P.d.dC"))) ? cc.tooltip
                : painterClass == (GenericNode.qyClass != null ? GenericNode.qyClass : (GenericNode.qyClass = GenericNode.loadClass("P.d.qY"))) ? cc.cache : null;
    }

    GenericNodeConfiguration getDefaultConfig() {
        return defaultConfig;
    }

    /**
     * An unknown name throws instead of returning null. applyConfig calls this first, so it fails
     * before the node is touched, even when the node is null.
     */
    GenericNodeConfiguration getConfig(String configName) {
        GenericNodeConfiguration cc = (GenericNodeConfiguration) configs.get(configName);
        if (cc == null) {
            throw new IllegalArgumentException("Given configuration for GenericNodeRealizer does not exist: \""
                    + configName + '"');
        } else {
            return cc;
        }
    }

    /**
     * Applies the registered configuration with the given name
     * to the given node realizer.
     *
     * <p>
     * This method calls {@link #refreshNode(GenericNode)} if and only if the
     * given configuration was not applied to the given node.
     *
     * @param node the node realizer whose configuration will be changed
     * @param configName the name of the configuration to install to the
     * specified node.
     * @throws IllegalArgumentException if the specified configuration does not
     * exist.
     * @throws NullPointerException if the specified <code>node</code> is
     * <code>null</code>.
     * @see #registerConfig(String, java.util.Map)
     * @see #removeConfig(String)
     */
    public void applyConfig(GenericNode node, String configName) {
        GenericNodeConfiguration cc = getConfig(configName);
        // A null node throws NullPointerException here. If the node already holds this
        // configuration object, the refresh is skipped.
        if (node.config != cc) {
            node.config = cc;
            refreshNode(node);
        }
    }

    /**
     * Returns all registered configuration names.
     *
     * @return an immutable set returning all registered configuration names.
     * @see #registerConfig(String, java.util.Map)
     * @see #removeConfig(String)
     */
    public Set getConfigNames() {
        return configNames;
    }

    /**
     * Removes the registered configuration with the given name.
     * Nothing will happen when the specified configuration does not exist.
     *
     * @param configName the name of the configuration to be removed.
     * @see #registerConfig(String, java.util.Map)
     */
    public void removeConfig(String configName) {
        configs.remove(configName);
    }

    /**
     * node.config must be non-null. The scroller, if one is configured, is updated before layout
     * and size; a null scroller is skipped.
     */
    static void refreshNode(GenericNode node) {
        if (node.config.scroller != null) {
            node.config.scroller.visit(node);
        }
        node.updateLayout();
        node.updateSize();
    }

    /**
     * Creates a configuration from the given values, sets it on the node
     * and refreshes the node.
     */
    static void setConfigAndRefresh(GenericNode node, String configName, Map valueMap) {
        // The new configuration is not registered, and its name does not appear in getConfigNames.
        // Each call creates a new object, so a later applyConfig always sees a change and
        // refreshes.
        node.config = createConfig(configName, valueMap);
        refreshNode(node);
    }

    /**
     * Shared by registerConfig and setConfigAndRefresh. Each painter class is cached in a static
     * field of GenericNode on first use. Missing keys leave the field null, a value of the wrong
     * type throws ClassCastException, and any other keys are ignored.
     */
    private static GenericNodeConfiguration createConfig(String name, Map map) {
        final GenericNodeConfiguration conf = new GenericNodeConfiguration(name);
        conf.model = (lH) map.get(GenericNode.layerPainterClass != null ? GenericNode.layerPainterClass
                : (GenericNode.layerPainterClass = GenericNode.loadClass("P.d.lH")));
        conf.keyBindings = (KB) map.get(GenericNode.kbClass != null ? GenericNode.kbClass
                : (GenericNode.kbClass = GenericNode.loadClass("P.d.KB")));
        conf.view = (z) map.get(GenericNode.zClass != null ? GenericNode.zClass
                : (GenericNode.zClass = GenericNode.loadClass("P.d.z")));
        conf.painter = (bp) map.get(GenericNode.bpClass != null ? GenericNode.bpClass
                : (GenericNode.bpClass = GenericNode.loadClass("P.d.bp")));
        conf.grid = (ig) map.get(GenericNode.igClass != null ? GenericNode.igClass
                : (GenericNode.igClass = GenericNode.loadClass("P.d.ig")));
        conf.renderer = (qn) map.get(GenericNode.qnClass != null ? GenericNode.qnClass
                : (GenericNode.qnClass = GenericNode.loadClass("P.d.qn")));
        conf.selection = (K_) map.get(GenericNode.kClass != null ? GenericNode.kClass
                : (GenericNode.kClass = GenericNode.loadClass("P.d.K_")));
        conf.layout = (Kn) map.get(GenericNode.knClass != null ? GenericNode.knClass
                : (GenericNode.knClass = GenericNode.loadClass("P.d.Kn")));
        conf.editor = (KE) map.get(GenericNode.keClass != null ? GenericNode.keClass
                : (GenericNode.keClass = GenericNode.loadClass("P.d.KE")));
        conf.navigator = (OE) map.get(GenericNode.oeClass != null ? GenericNode.oeClass
                : (GenericNode.oeClass = GenericNode.loadClass("P.d.OE")));
        conf.locator = (Uc) map.get(GenericNode.positionResolverClass != null ? GenericNode.positionResolverClass
                : (GenericNode.positionResolverClass = GenericNode.loadClass("P.d.Uc")));
        conf.listener = (P.d.P.J) map.get(GenericNode.treeJClass != null ? GenericNode.treeJClass
                : (GenericNode.treeJClass = GenericNode.loadClass("P.d.P.J")));
        conf.overlay = (uA) map.get(GenericNode.sizeProviderClass != null ? GenericNode.sizeProviderClass
                : (GenericNode.sizeProviderClass = GenericNode.loadClass("P.d.uA")));
        conf.scroller = (dR) map.get(GenericNode.nodeVisitorClass != null ? GenericNode.nodeVisitorClass
                : (GenericNode.nodeVisitorClass = GenericNode.loadClass("P.d.dR")));
        conf.painterSet = (K4) map.get(GenericNode.k4Class != null ? GenericNode.k4Class
                : (GenericNode.k4Class = GenericNode.loadClass("P.d.K4")));
        conf.tooltip = (dC) map.get(GenericNode.dcClass != null ? GenericNode.dcClass
                : (GenericNode.dcClass = GenericNode.loadClass("P.d.dC")));
        conf.cache = (qY) map.get(GenericNode.qyClass != null ? GenericNode.qyClass
                : (GenericNode.qyClass = GenericNode.loadClass("P.d.qY")));
        return conf;
    }
}
