/*
 * Tests ResizableLayer, the realizer of a group node that sizes itself around the nodes of its
 * child graph. Also covers the handler map that configures such groups, and LayoutDelegate, which
 * forwards to a layer. Each test starts from one group in root holding two 30 by 30 members, so
 * the content box is (85,85) to (215,165), 130 by 80. Frames are compared as exact Rectangle2D
 * values, and the expectations trace the insets and member positions through that box.
 */
package ui.tree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import P.geom.Margins;
import P.io.FormatException;
import P.reflect.Node2;
import app.graph.ui.GenericNode;
import app.graph.ui.GraphView;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;

public class GroupRealizerTest {
    private GraphView root;
    private GraphView inner;
    private ResizableLayer layer;
    private Node2 member;

    /** A group with members of 30 by 30 centered at (100,100) and (200,150): content (85,85) to (215,165). */
    @Before
    public void group() {
        root = new GraphView();
        TreeState tree = new TreeState(root);
        tree.addSink(ResizableLayer.createDefaultFactory());
        layer = new ResizableLayer();
        Node2 group = root.createNode(layer);
        inner = tree.createChildGraph(group);
        member = inner.createNodeAt(100, 100);
        inner.createNodeAt(200, 150);
    }

    private static void assertFrame(double x, double y, double w, double h, Rectangle2D r) {
        assertEquals(new Rectangle2D.Double(x, y, w, h), r);
    }

    @Test
    public void layerFitsItsMembersThroughTheUpdater() {
        // Margins go top, bottom, left, right: frame x = 85-10 = 75, y = 85-20 = 65, width =
        // 130+10+10 = 150, height = 80+20+5 = 105.
        layer.setInnerInsets(new Margins(20, 5, 10, 10));
        assertFrame(75, 65, 150, 105, layer.getFrameRect());
        // the updater's own setFrame inside setFrame is dropped: the frame asked for stays
        layer.setFrame(new Rectangle2D.Double(0, 0, 400, 300));
        assertFrame(0, 0, 400, 300, layer.getFrameRect());
        // a member moved or added marks the group dirty; the next read lays it out
        inner.setNodeCenter(member, 100, 300);
        // Moving member to (100,300) stretches the content to y 135..315: y = 135-20 = 115, height
        // = 180+25 = 205.
        assertFrame(75, 115, 150, 205, layer.getFrameRect());
        inner.createNodeAt(400, 400);
        // The new node at (400,400) widens the content to x 85..415 and y 135..415: width = 330+20
        // = 350, height = 280+25 = 305.
        assertFrame(75, 115, 350, 305, layer.getFrameRect());
        layer.setAutoScale(false);
        layer.setOuterInsets(new Margins(1, 1, 1, 1));
        // With auto scaling off, the new outer insets leave the frame as it was.
        assertFrame(75, 115, 350, 305, layer.getFrameRect());
    }

    @Test
    public void clampingRaisesOrFixesTheMinimum() {
        layer.setFrame(new Rectangle2D.Double(10, 20, 50, 50));
        layer.setAutoScale(false);
        layer.setClamped(true);
        // view minimum: content 130 by 80 plus 15 on each side
        assertEquals(160, layer.getMinWidth(), 0);
        assertEquals(110, layer.getMinHeight(), 0);
        // Clamping grows the 50 by 50 frame to that minimum and keeps its corner.
        assertFrame(10, 20, 160, 110, layer.getFrameRect());
        layer.setFrame(new Rectangle2D.Double(10, 20, 300, 200));
        layer.setClamped(false);
        // With clamping off, the minimum becomes the frame's current size.
        assertEquals(300, layer.getMinWidth(), 0);
        assertEquals(200, layer.getMinHeight(), 0);
    }

    @Test
    public void writeReadAndCopyKeepEverySetting() throws Exception {
        layer.setInnerInsets(new Margins(1, 2, 3, 4));
        layer.setOuterInsets(new Margins(5, 6, 7, 8));
        layer.setMinWidth(400);
        layer.setClamped(true);
        layer.setAutoScale(false);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // write, read, createCopy and the copy constructor must all carry the same insets, flags,
        // minimum width and frame.
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            layer.write(out);
        }
        ResizableLayer read = new ResizableLayer();
        read.read(new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())));
        ResizableLayer copy = (ResizableLayer) layer.createCopy();
        for (ResizableLayer other : new ResizableLayer[] {read, copy, new ResizableLayer(layer)}) {
            assertEquals(layer.getFrameRect(), other.getFrameRect());
            Margins in = other.getInnerInsets();
            Margins out = other.getOuterInsets();
            // Compared in top, bottom, left, right order, inner then outer, matching the
            // constructor arguments.
            assertEquals("1.0 2.0 3.0 4.0 5.0 6.0 7.0 8.0", in.top + " " + in.bottom + " " + in.left + " " + in.right
                    + " " + out.top + " " + out.bottom + " " + out.left + " " + out.right);
            assertTrue(other.getClamped());
            assertFalse(other.getAutoScale());
            assertEquals(400, other.getMinWidth(), 0);
            assertEquals(layer.getMinHeight(), other.getMinHeight(), 0);
        }
        ByteArrayOutputStream bad = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bad)) {
            // A stream holding only the single byte 1 must be refused with FormatException when
            // read.
            out.writeByte(1);
        }
        try {
            read.read(new ObjectInputStream(new ByteArrayInputStream(bad.toByteArray())));
            fail();
        } catch (FormatException expected) {
        }
    }

    @Test
    public void handlerMapServesAsConfiguration() throws Exception {
        Map map = ResizableLayer.buildHandlerMap();
        // Seven keys share two handler objects: the three classes checked against handler and the
        // four checked against renderer.
        assertEquals(7, map.size());
        Object handler = map.get(Class.forName("P.d.P.J"));
        Object renderer = map.get(Class.forName("P.d.lH"));
        for (String name : new String[] {"P.d.uA", "P.d.OE"}) {
            assertSame(handler, map.get(Class.forName(name)));
        }
        for (String name : new String[] {"P.d.ig", "P.d.KB", "P.d.dR"}) {
            assertSame(renderer, map.get(Class.forName(name)));
        }
        assertTrue(handler instanceof DefaultHandler);
        assertTrue(renderer instanceof RendererHandler);
        // Registered under "group", the map is then looked up by key like any other configuration.
        GenericNode.getRegistry().registerConfig("group", map);
        assertSame(renderer, GenericNode.getRegistry().getConfigValue("group", Class.forName("P.d.dR")));
        // the default handler steps through the hierarchy and sizes from the view
        Node2 group = layer.getNode();
        // The group has two successors, its members, and member's predecessor is the group.
        assertEquals(2, ((DefaultHandler) handler).successors(group).size());
        assertSame(group, ((DefaultHandler) handler).predecessors(member).node());
        // Minimum height: content 80 plus 15 on each side = 110, as in the clamping test.
        assertEquals(110, ((DefaultHandler) handler).getMinimumSize(layer).getHeight(), 0);
        // the layer takes the configuration: laid out, sized and painted with the group look
        layer.setFrame(new Rectangle2D.Double(0, 0, 20, 20));
        GenericNode.getRegistry().applyConfig(layer, "group");
        // Applying the configuration lays the layer out as the content plus 15 on each side:
        // (85-15, 85-15), 130+30 by 80+30.
        assertFrame(70, 70, 160, 110, layer.getFrameRect());
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        layer.paint(image.createGraphics());
        // Point (150,75) falls in the top 15-pixel band of the frame, which is painted in a
        // different color from the inner fill at (150,150).
        assertEquals(0xc8c8e6, image.getRGB(150, 75) & 0xffffff);
        assertEquals(0xf0f0fa, image.getRGB(150, 150) & 0xffffff);
    }

    @Test
    public void delegateAnswersFromItsTargetOrNeutrally() {
        LayoutDelegate delegate = new LayoutDelegate();
        // Without a target the delegate gives neutral answers: width -1, disabled, zero minimum,
        // the largest double as maximum, zero insets.
        assertEquals(-1, delegate.getContentBounds().getWidth(), 0);
        assertFalse(delegate.isEnabled());
        assertEquals(0, delegate.getMinimumSize().getWidth(), 0);
        assertEquals(Double.MAX_VALUE, delegate.getMaximumSize().getHeight(), 0);
        assertEquals(0, delegate.getInsets().left, 0);
        delegate.setTarget(layer);
        // java.awt.Insets takes top, left, bottom, right, so left is 2 and bottom 3, and they go
        // to the layer's inner insets.
        delegate.setInsets(new java.awt.Insets(1, 2, 3, 4));
        assertEquals(2, layer.getInnerInsets().left, 0);
        assertEquals(3, delegate.getInsets().bottom, 0);
        assertTrue(delegate.isEnabled());
        assertFrame(85, 85, 130, 80, delegate.getContentBounds());
        // Content height 80 plus top 1 and bottom 3 gives the minimum of 84.
        assertEquals(84, delegate.getMinimumSize().getHeight(), 0);
        delegate.setEnabled(false);
        // Disabling the delegate turns off the target's auto scaling.
        assertFalse(layer.getAutoScale());
        // painting draws the target into the delegate's frame and leaves the target's frame
        Rectangle2D frame = layer.getFrameRect();
        delegate.paint(new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics());
        assertEquals(frame, layer.getFrameRect());
        // The copy points at the same target object rather than a copy of the layer.
        assertSame(layer, ((LayoutDelegate) delegate.createCopy()).getTarget());
    }
}
