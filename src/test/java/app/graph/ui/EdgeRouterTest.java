/*
 * Tests how ProfileHost edges are routed and drawn, and how the profile registry swaps in a path
 * drawer, a hit tester and a box tester. Each test builds edges in the shared GraphView, using
 * node() to place 40 by 30 nodes by their top-left corner. secondSegment tells a straight first
 * stretch from a curved one, one test reads pixels from a painted view, and the last counts calls
 * into lambdas registered under a profile name. That profile is removed at the end, because the
 * registry is reached through a static getter and would otherwise carry over.
 */
package app.graph.ui;

import P.reflect.Node2;
import org.junit.Test;

import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.awt.image.BufferedImage;
import java.util.Map;
import java.util.stream.IntStream;

import static org.junit.Assert.*;

public class EdgeRouterTest {
    private final GraphView graph = new GraphView();
    private final BufferedImage image = new BufferedImage(200, 160, BufferedImage.TYPE_INT_ARGB);

    /**
     * Skips the opening element of the path and returns the type of the one after it; SEG_LINETO
     * there means the path starts with a straight line.
     */
    private static int secondSegment(Shape path) {
        PathIterator it = path.getPathIterator(null);
        it.next();
        return it.currentSegment(new double[6]);
    }

    private Node2 node(double x, double y) {
        // Creates the node at the origin, then reframes it, so (x, y) is its top-left corner
        // rather than its centre.
        Node2 n = graph.createNodeAt(0, 0);
        graph.nodeRealizerOf(n).setFrame(x, y, 40, 30);
        return n;
    }

    private void paint(LayoutGraph edge) {
        Graphics2D g = image.createGraphics();
        edge.paint(g);
        g.dispose();
    }

    @Test
    public void selfLoopWithoutPointsGetsOneAboveItsSourceAndIsDrawnAsALoop() {
        ProfileHost loop = new ProfileHost();
        Node2 n = node(20, 100);
        graph.createEdgeWith(n, n, loop);
        // Runs once with no painter and once with a FramedEdgePainter; the bend and the drawn loop
        // are expected to be the same either way.
        for (EdgePainter painter : new EdgePainter[] {null, new FramedEdgePainter()}) {
            loop.setPainter(painter);
            BufferedImage img = PaintingEdgeTest.shown(new GraphComponent(graph));
            // A self-loop with no points gains exactly one bend, at the node's left x (20) and 40
            // above its top (100).
            assertEquals(1, loop.bendCount());
            assertEquals(20, loop.getBend(0).getX(), 0);
            assertEquals(60, loop.getBend(0).getY(), 0);
            // at y 80 the line from the centre (40, 115) to the bend lies at x 27; the loop passes on both sides
            assertTrue(IntStream.range(0, 24).anyMatch(x -> img.getRGB(x, 80) != PaintingEdgeTest.WHITE));
            assertTrue(IntStream.range(31, 60).anyMatch(x -> img.getRGB(x, 80) != PaintingEdgeTest.WHITE));
            // Pixels just around the bend's y at x 20 show the loop actually reaches the bend.
            assertTrue(IntStream.range(58, 63).anyMatch(y -> img.getRGB(20, y) != PaintingEdgeTest.WHITE));
        }
    }

    @Test
    public void otherEdgesTakeTheDefaultRoute() {
        ProfileHost straight = new ProfileHost();
        graph.createEdgeWith(node(0, 0), node(100, 0), straight);
        // An edge between two different nodes stays straight and gets no bends.
        assertEquals(PathIterator.SEG_LINETO, secondSegment(straight.getPath()));
        assertEquals(0, straight.bendCount());

        ProfileHost twoBends = new ProfileHost();
        Node2 n = node(0, 0);
        graph.createEdgeWith(n, n, twoBends);
        // A self-loop that already has points keeps its two bends and is drawn with straight
        // segments.
        twoBends.addPoint(0, -20);
        twoBends.addPoint(20, -20);
        assertEquals(PathIterator.SEG_LINETO, secondSegment(twoBends.getPath()));
        assertEquals(2, twoBends.bendCount());
    }

    @Test
    public void aProfileDrawsHitsAndBoxesTheHostsPath() {
        // calls[0] counts path drawing, calls[1] counts box tests.
        int[] calls = new int[2];
        // Starts from the default factories, so roles not replaced below keep their default
        // behaviour.
        Map c = ProfileHost.getRegistry().createDefaultFactories();
        // The drawer ignores the real endpoints and always draws a line at y 150, so any hit or
        // pixel there comes from this profile.
        c.put(PathDrawer.class, (PathDrawer) (e, bends, path, state) -> {
            calls[0]++;
            path.moveTo(0, 150);
            path.lineTo(100, 150);
        });
        c.put(HitTester.class, new HitTester() {
            public boolean contains(LayoutGraph e, NodeList bends, GeneralPath path, double x, double y) {
                // Hits only points exactly on y 150.
                return y == 150;
            }

            public int locate(LayoutGraph e, NodeList bends, GeneralPath path, double x, double y) {
                return 0;
            }
        });
        // Counts each call and always answers true.
        c.put(SegmentTester.class, (SegmentTester) (e, bends, path, box, whole) -> ++calls[1] > 0);
        ProfileHost.getRegistry().loadProfile("framed", c);
        ProfileHost edge = new ProfileHost();
        graph.createEdgeWith(node(0, 0), node(100, 0), edge);
        ProfileHost.getRegistry().applyProfile(edge, "framed");

        paint(edge);
        assertEquals(1, calls[0]);
        // A painted pixel on the fixed line shows the profile's drawer was used.
        assertNotEquals(0, image.getRGB(50, 150));
        assertSame(edge.getEdge(), graph.createPort(50, 150, true).getHitEdge());
        // (50, 15) lies between the two nodes, where a default straight edge would run, yet it
        // finds no edge here.
        assertNull(graph.createPort(50, 15, true).getHitEdge());
        // The box (0,0,1,1) is far from the drawn line but still counts as inside, because the
        // tester always answers true.
        assertTrue(edge.isInBox(0, 0, 1, 1));
        assertEquals(1, calls[1]);
        ProfileHost.getRegistry().removeProfile("framed");
    }
}
