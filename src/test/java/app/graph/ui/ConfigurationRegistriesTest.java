/*
 * Tests registries that store configuration maps under a name and apply them to an object:
 * ConfigurationRegistry for configurable holders such as labels, GenericNodeRealizerRegistry for
 * generic nodes, NodePortRegistry for node ports and ProfileRegistry for profile hosts. Each test
 * starts from a copied or newly built map, replaces entries keyed by interface class, and
 * registers it under a name. Applying that name then stores the built configuration on the object.
 * Unknown names throw IllegalArgumentException and leave the object's configuration as it was.
 * Each test removes the names it registered.
 */
package app.graph.ui;

import P.d.OE;
import P.d.Uc;
import P.d.bp;
import P.d.dR;
import P.d.di;
import P.d.q0;
import P.d.uA;
import P.reflect.ChildIterator;
import P.reflect.Node2;
import app.graph.geom.Size2;
import org.junit.Test;

import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.image.BufferedImage;
import java.util.*;

import static org.junit.Assert.*;

public class ConfigurationRegistriesTest {
    /**
     * Counts calls to the two hooks, so the tests can see how often apply rebuilds and announces a
     * configuration.
     */
    static class Holder extends ConfigurableHolder {
        int updates, changes;

        protected void updateConfiguration() { updates++; }

        protected void notifyChanged() { changes++; }
    }

    @Test
    public void configurationRegistryAppliesLooksUpAndUnregisters() {
        ConfigurationRegistry reg = ConfigurableHolder.getRegistry();
        EdgeConfig edges = new EdgeConfig() { };
        // Starting from copy() keeps the other entries; only EdgeConfig is replaced.
        Map m = reg.copy();
        m.put(EdgeConfig.class, edges);
        reg.register("job1", m);
        Holder h = new Holder();
        reg.apply(h, "job1");
        assertSame(edges, h.configuration.edgeConfig);
        assertEquals(1, h.updates);
        // Applying stores the configuration on the holder and runs each hook once.
        assertEquals(1, h.changes);
        assertSame(edges, reg.lookup("job1", EdgeConfig.class));
        assertTrue(reg.getNames().contains("job1"));

        try {
            reg.apply(h, "unknown");
            fail();
        } catch (IllegalArgumentException expected) {
            assertSame(edges, h.configuration.edgeConfig);
            // A failed apply keeps the previous configuration and does not run the update hook
            // again.
            assertEquals(1, h.updates);
        }
        reg.apply(h, null);
        // A null name returns the holder to its default configuration object.
        assertSame(h.defaultConfiguration(), h.configuration);
        reg.unregister("job1");
        assertNull(reg.lookup("job1", EdgeConfig.class));
        assertFalse(reg.getNames().contains("job1"));
    }

    @Test
    public void missingDescriptorsFallBackToTheBackingMap() {
        PortConfig ports = new PortConfig() { };
        Map backing = new HashMap();
        backing.put(PortConfig.class, ports);
        ConfigurationRegistry reg = new ConfigurationRegistry(backing);
        reg.register("a", new HashMap());
        // Entries missing from a registered map are looked up in the backing map passed to the
        // constructor.
        assertSame(ports, reg.lookup("a", PortConfig.class));
        Map m = reg.copy();
        m.put(PortConfig.class, null);
        reg.register("b", m);
        // An entry that is present but null stays null and does not fall back.
        assertNull(reg.lookup("b", PortConfig.class));
    }

    @Test
    public void genericNodeRegistryRefreshesOnlyOnChange() {
        GenericNodeRealizerRegistry reg = GenericNode.getRegistry();
        int[] visits = {0};
        // The visitor counts its runs, which shows each time apply rebuilds the node.
        dR visitor = node -> visits[0]++;
        uA sizes = new uA() {
            public Size2 getMinimumSize(Component2 c) { return new Size2(50, 10); }

            public Size2 getMaximumSize(Component2 c) { return new Size2(80, 20); }
        };
        Map m = reg.newConfigMap();
        m.put(dR.class, visitor);
        m.put(uA.class, sizes);
        reg.registerConfig("job2", m);
        assertSame(visitor, reg.getConfigValue("job2", dR.class));

        GenericNode node = new GenericNode();
        reg.applyConfig(node, "job2");
        assertEquals(1, visits[0]);
        assertEquals(50, node.getWidth(), 0);
        // The sizes give a minimum of 50 by 10 and a maximum of 80 by 20. The new node ends 50
        // wide, the minimum width, and 20 high, the maximum height.
        assertEquals(20, node.getHeight(), 0);
        reg.applyConfig(node, "job2");
        // Applying the same, unchanged configuration again does not run the visitor.
        assertEquals(1, visits[0]);
        // registering the name again makes a new configuration object, which counts as a change
        reg.registerConfig("job2", m);
        reg.applyConfig(node, "job2");
        assertEquals(2, visits[0]);
        try {
            reg.applyConfig(node, "unknown");
            fail();
        } catch (IllegalArgumentException expected) {
            // After a failed apply the node still carries the configuration named job2.
            assertEquals("job2", node.config.name);
        }
        reg.removeConfig("job2");
        assertFalse(reg.getConfigNames().contains("job2"));
    }

    @Test
    public void nodePortRegistryAppliesAndRemoves() {
        NodePortRegistry reg = NodePortOwner.getRegistry();
        di visitor = owner -> { };
        Map m = reg.newConfigMap();
        m.put(di.class, visitor);
        m.put(String.class, "ignored");
        reg.registerConfig("job3", m);
        NodePortOwner port = new NodePortOwner(0, 0);
        // A new port starts with the registry's default configuration object.
        assertSame(reg.getDefaultConfig(), port.portConfig);
        reg.applyPortConfig(port, "job3");
        // The di entry becomes the port configuration's edgeProvider.
        assertSame(visitor, port.portConfig.edgeProvider);
        assertSame(visitor, reg.getConfigValue("job3", di.class));
        // A key that was never put, here q0, reads back as null.
        assertNull(reg.getConfigValue("job3", q0.class));

        reg.removeConfig("job3");
        assertFalse(reg.getConfigNames().contains("job3"));
        try {
            reg.applyPortConfig(port, "job3");
            fail();
        } catch (IllegalArgumentException expected) {
            // Once the name is removed it can no longer be applied, and the port keeps the
            // configuration it had.
            assertSame(visitor, port.portConfig.edgeProvider);
        }
    }

    @Test
    public void profileRegistryLoadsAndAppliesProfiles() {
        ProfileRegistry reg = ProfileHost.getRegistry();
        List<DiagramHolder> handled = new ArrayList<>();
        ActionHandler handler = handled::add;
        Map c = reg.createDefaultFactories();
        c.put(ActionHandler.class, handler);
        reg.loadProfile("job4", c);
        assertSame(handler, reg.getComponent("job4", ActionHandler.class));
        assertTrue(reg.getComponent("job4", EdgePositionChooser.class) instanceof EdgeRouter);
        // The default factories fill the required entries, with an EdgeRouter under
        // EdgePositionChooser, yet EdgeRouter itself is not a key of the profile.
        assertNull(reg.getComponent("job4", EdgeRouter.class));

        ProfileHost host = new ProfileHost();
        reg.applyProfile(host, "job4");
        reg.applyProfile(host, "job4");
        // Applying the same profile twice hands the host to the action handler only once.
        assertEquals(1, handled.size());
        assertSame(host, handled.get(0));
        assertEquals("job4", ProfileHost.profileOf(host).name);

        // Maps lacking BendHandler or EdgePositionChooser are refused, and the profile already
        // loaded under that name stays in place.
        for (Class required : new Class[] {BendHandler.class, EdgePositionChooser.class}) {
            Map bad = reg.createDefaultFactories();
            bad.remove(required);
            try {
                reg.loadProfile("job4", bad);
                fail();
            } catch (IllegalArgumentException expected) {
                assertSame(handler, reg.getComponent("job4", ActionHandler.class));
            }
        }
        reg.removeProfile("job4");
        assertFalse(reg.getProfileNames().contains("job4"));
    }

    private final Graphics2D g = new BufferedImage(200, 200, BufferedImage.TYPE_INT_ARGB).createGraphics();

    @Test
    public void labelsPaintAndHitTheirTextThroughTheirConfiguration() {
        int[] painted = {0};
        Map m = ConfigurableHolder.getRegistry().copy();
        // The renderer counts its paints and reports a hit only for x above 150.
        m.put(TextRenderer.class, new TextRenderer() {
            public void paint(ConfigurableHolder label, FontRenderContext frc) { painted[0]++; }

            public boolean contains(ConfigurableHolder label, double x, double y) { return x > 150; }
        });
        ConfigurableHolder.getRegistry().register("text", m);
        GraphView graph = new GraphView();
        Component2 node = graph.nodeRealizerOf(graph.createLabeledNodeAt(50, 50, "A"));
        ConfigurableHolder.getRegistry().apply(node.getLabel(), "text");
        node.paint(g);
        // Applied to node A's label, the renderer paints once when the node paints.
        assertEquals(1, painted[0]);
        // The port at (160,190) hits the label through contains, while (50,50), the node's own
        // position, does not.
        assertSame(node.getLabel(), graph.createPort(160, 190, false).getHitNodeLabel());
        assertNull(graph.createPort(50, 50, false).getHitNodeLabel());
        GraphView copy = new GraphView(graph);
        copy.nodeRealizerOf(copy.nodes().node()).paint(g);
        // The copied graph keeps the label's configuration, so painting the copy calls the
        // renderer again.
        assertEquals(2, painted[0]);
        // the default configuration paints and hits the text box
        ConfigurableHolder.getRegistry().apply(node.getLabel(), null);
        node.paint(g);
        assertEquals(2, painted[0]);
        // Under the default configuration, the point (50,50) over the node's text box hits the
        // label.
        assertSame(node.getLabel(), graph.createPort(50, 50, false).getHitNodeLabel());
        ConfigurableHolder.getRegistry().unregister("text");
    }

    @Test
    public void genericNodesAndPortsCallWhatTheirConfigurationsHoldAlsoInACopy() {
        List<String> calls = new ArrayList<>();
        Map m = GenericNode.getRegistry().newConfigMap();
        // Each configured part appends a name to calls, so the list shows which parts ran and in
        // what order.
        m.put(bp.class, (bp) (node, g) -> calls.add("hot spots"));
        m.put(Uc.class, (Uc) (node, offset) -> { calls.add("locate"); return null; });
        m.put(OE.class, new OE() {
            public ChildIterator successors(Node2 n) { calls.add("successors"); return null; }

            public ChildIterator predecessors(Node2 n) { calls.add("predecessors"); return null; }
        });
        GenericNode.getRegistry().registerConfig("job5", m);
        Map p = NodePortOwner.getRegistry().newConfigMap();
        p.put(di.class, (di) port -> calls.add("port"));
        NodePortOwner.getRegistry().registerConfig("job5", p);

        GraphView graph = new GraphView();
        GenericNode node = new GenericNode();
        Node2 n = graph.createNode(node);
        GenericNode.getRegistry().applyConfig(node, "job5");
        NodePortOwner port = new NodePortOwner(5, 0);
        NodePortOwner.getRegistry().applyPortConfig(port, "job5");
        node.addPort(port);
        node.setSelected(true);
        // Painting the selected node records "hot spots" and then "port" for its port.
        node.paint(g);
        graph.getNavigator().successors(n);
        graph.getNavigator().predecessors(n);
        node.locate(0.5);
        GraphView copy = new GraphView(graph);
        copy.nodeRealizerOf(copy.nodes().node()).paint(g);
        // Painting the copy adds only another "port" entry, so the copy keeps the port's
        // configuration.
        assertEquals(Arrays.asList("hot spots", "port", "successors", "predecessors", "locate", "port"), calls);
        GenericNode.getRegistry().removeConfig("job5");
        NodePortOwner.getRegistry().removeConfig("job5");
    }
}
