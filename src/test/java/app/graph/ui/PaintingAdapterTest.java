/*
 * Checks painting helpers on offscreen BufferedImage graphics. It covers AntialiasLevel's nested
 * counting that switches the antialiasing hint on and off, and the value rules of two rendering
 * hint keys. It also covers painters that forward to a renderer or to a config object, and a
 * PathSegment chain replayed as a PathIterator.
 */
package app.graph.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.graph.geom.Outline;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Path2D;
import java.awt.geom.PathIterator;
import java.awt.image.BufferedImage;
import org.junit.Test;

public class PaintingAdapterTest {
    /**
     * Returns true only when the hint is exactly VALUE_ANTIALIAS_ON, so an unset hint counts as
     * off.
     */
    static boolean antialiased(Graphics2D g) {
        return g.getRenderingHint(RenderingHints.KEY_ANTIALIASING) == RenderingHints.VALUE_ANTIALIAS_ON;
    }

    @Test
    public void antialiasingFollowsTheNestingLevel() {
        Graphics2D g = new BufferedImage(10, 10, BufferedImage.TYPE_INT_ARGB).createGraphics();
        AntialiasLevel.increaseLevel(g);
        AntialiasLevel.increaseLevel(g);
        // Two increases and one decrease leave one level, so antialiasing stays on. The next
        // decrease reaches zero and turns it off.
        AntialiasLevel.decreaseLevel(g);
        assertTrue(antialiased(g));
        AntialiasLevel.decreaseLevel(g);
        assertFalse(antialiased(g));
        // A decrease at level zero goes below zero, so the following increase only returns to zero
        // and antialiasing stays off.
        AntialiasLevel.decreaseLevel(g);
        AntialiasLevel.increaseLevel(g);
        assertFalse(antialiased(g));
        for (int i = 0; i < 19; i++) { // past the table of levels -8 to 7
            AntialiasLevel.increaseLevel(g);
        }
        // After 19 increases and 18 decreases antialiasing must be on.
        for (int i = 0; i < 18; i++) {
            AntialiasLevel.decreaseLevel(g);
        }
        assertTrue(antialiased(g));

        // HintKey.INSTANCE accepts a value made by HintKey.create and rejects a plain string.
        RenderingHints.Key key = HintKey.INSTANCE;
        assertTrue(key.isCompatibleValue(HintKey.create(new GraphView(), new PathState())) && !key.isCompatibleValue("x"));
        // TypedHintKey accepts instances of its class and null, and rejects values of any other
        // type.
        key = new TypedHintKey(1, Color.class, "color");
        assertTrue(key.isCompatibleValue(Color.RED) && key.isCompatibleValue(null) && !key.isCompatibleValue("red"));
    }

    @Test
    public void paintersForward() {
        GraphView graph = new GraphView();
        Component2 node = graph.nodeRealizerOf(graph.createNodeAt(20, 20));
        GraphRenderer renderer = new GraphRenderer(new ViewSettings());
        GraphPainter forwarding = renderer.getPainter();
        // The painter from the renderer shares the renderer's traversal policy object.
        assertSame(renderer.getTraversalPolicy(), forwarding.getTraversalPolicy());
        BufferedImage img = PaintingEdgeTest.image();
        Graphics2D g = img.createGraphics();
        // Painting the node's hot spot through the indexed access fills pixel (20, 20), the node's
        // position, with the node's fill color.
        PaintAccess.indexed(forwarding).paintHotSpot(g, 0, node);
        assertEquals(node.getFillColor().getRGB(), img.getRGB(20, 20));

        Outline own = new Outline(new Rectangle(0, 0, 5, 5));
        NodeConfig config = new PainterAdapter() {
            public Outline hoverOutline(ConfigurableHolder h) { return null; }
            public Outline outline(ConfigurableHolder h) { return own; }
            public void paintLayer(ConfigurableHolder h, Graphics2D g, double x, double y, double dx, double dy) {
                g.fillRect((int) x, (int) y, 3, 3);
            }
            public void paintHover(ConfigurableHolder h, Graphics2D g, double x, double y, double dx, double dy) { }
        };
        // DelegatingPainter returns a copy of the config's outline with equal bounds, not the same
        // object, and turns a null hover outline into an empty one.
        DelegatingPainter delegating = new DelegatingPainter(config);
        assertNotSame(own, delegating.outline(null));
        assertEquals(own.getBounds(), delegating.outline(null).getBounds());
        assertTrue(delegating.hoverOutline(null).getBounds().isEmpty());
        g.setColor(Color.BLACK);
        // paintLayer is forwarded to the config, whose 3 by 3 square at (60, 60) covers pixel (61,
        // 61) in the current black.
        delegating.paintLayer(null, g, 60, 60, 0, 0);
        assertEquals(Color.BLACK.getRGB(), img.getRGB(61, 61));
    }

    @Test
    public void segmentChainIsWalkedAsAPath() {
        // append returns the segment it adds, so the calls chain into the sequence move, line,
        // quad, close.
        PathSegment first = new PathSegment(PathIterator.SEG_MOVETO, 0, 0);
        first.append(PathIterator.SEG_LINETO, 10, 0).append(PathIterator.SEG_QUADTO, 10, 10, 0, 10)
                .append(PathIterator.SEG_CLOSE);
        Path2D.Double path = new Path2D.Double();
        // The chain spans (0, 0) to (10, 10), and the translation by 5 moves its bounds to (5, 5,
        // 10, 10), so the iterator applies the transform to every point.
        path.append(first.iterator(AffineTransform.getTranslateInstance(5, 5), PathIterator.WIND_NON_ZERO), false);
        assertEquals(new Rectangle(5, 5, 10, 10), path.getBounds());
    }
}
