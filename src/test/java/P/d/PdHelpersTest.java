/*
 * Exercises small graph-view helpers through what they return or paint: edge hit testing with
 * segment indices, edge label rendering and bounds, a walk that hands out edges leading back to
 * earlier nodes, snap-feedback bars, a recorder's attach and detach, and several value, segment
 * and action helpers. Each test starts from a GraphView holding node a at (0,0) and node b at
 * (200,0). The hit helper copies an edge's bends and path into a fresh HitTester. The inked helper
 * counts drawn pixels to tell whether anything was painted.
 */
package P.d;

import P.q.DataMap;
import P.reflect.Edge;
import P.reflect.Node2;
import app.graph.ui.*;
import org.junit.Test;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.Arrays;

import static org.junit.Assert.*;

public class PdHelpersTest {
    /**
     * JUnit builds a new instance for each test, so every test starts from a fresh view holding
     * only these two nodes.
     */
    private final GraphView g = new GraphView();
    private final Node2 a = g.createNodeAt(0, 0);
    private final Node2 b = g.createNodeAt(200, 0);

    /**
     * Returns a pair. Element 0 is 1 when the point counts as an edge hit. Element 1 is the
     * segment index found there, counted from 1, or 0 when there is none. The bends are copied
     * into a BendList and the path into a new GeneralPath, so both queries see the same geometry.
     */
    private int[] hit(Edge e, double x, double y) {
        LayoutGraph r = g.edgeRealizerOf(e);
        BendList bends = new BendList();
        for (int i = 0; i < r.bendCount(); i++) {
            bends.add(r.getBend(i));
        }
        HitTester t = new HitTester();
        GeneralPath path = new GeneralPath(r.getPath());
        return new int[] {t.hits(r, bends, path, x, y) ? 1 : 0, t.hitSegment(r, bends, path, x, y)};
    }

    /**
     * Counts pixels whose ARGB value is non-zero. A new TYPE_INT_ARGB image is all zero, so any
     * positive count means something was drawn.
     */
    private static int inked(BufferedImage img) {
        int n = 0;
        for (int p : img.getRGB(0, 0, img.getWidth(), img.getHeight(), null, 0, img.getWidth())) {
            n += p != 0 ? 1 : 0;
        }
        return n;
    }

    @Test
    public void hitTesterFindsSegmentsWithToleranceAndWithoutEnds() {
        Edge e = g.createDefaultEdge(a, b);
        // With a bend at (100,100), segment 1 runs from a to the bend and segment 2 from the bend
        // to b. The point (50,52) lies about 1.4 off the line y = x, and (150,52) lies the same
        // distance off the line x + y = 200, both within the tolerance.
        g.edgeRealizerOf(e).createBend(100, 100);
        assertArrayEquals(new int[] {1, 1}, hit(e, 50, 52));
        assertArrayEquals(new int[] {1, 2}, hit(e, 150, 52));
        // (100,0) lies on the straight line from a to b, but the bend has moved the edge about 70
        // away, so the point finds neither a hit nor a segment.
        assertArrayEquals(new int[] {0, 0}, hit(e, 100, 0));
        // near the source end: the segment is found, but it is no edge hit
        assertArrayEquals(new int[] {0, 1}, hit(e, 3, 0));
        // Once the realizer is hidden, the same point is no longer a hit.
        g.edgeRealizerOf(e).setVisible(false);
        assertEquals(0, hit(e, 50, 52)[0]);
    }

    @Test
    public void bendsInsideTheSourceNodeAreSkippedButCounted() {
        Edge e = g.createDefaultEdge(a, b);
        // The bend at (5,5) falls inside a's box, so it adds no visible segment, yet it still
        // takes index 1. The point (50,50), on the line from a to (100,100), therefore reports
        // segment 2.
        g.edgeRealizerOf(e).createBend(5, 5);
        g.edgeRealizerOf(e).createBend(100, 100);
        assertEquals(2, hit(e, 50, 50)[1]);
    }

    @Test
    public void selfLoopWithOneBendIsARing() {
        Edge e = g.createDefaultEdge(a, a);
        // The loop is drawn as a ring rather than a straight line out to (0,-60) and back. So
        // (30,-30) lies on its first half, (-30,-30) on its second, and (0,-30) between them on
        // neither.
        g.edgeRealizerOf(e).createBend(0, -60);
        assertArrayEquals(new int[] {1, 1}, hit(e, 30, -30));
        assertEquals(2, hit(e, -30, -30)[1]);
        assertEquals(0, hit(e, 0, -30)[1]);
    }

    @Test
    public void delegatingRendererPaintsAndMeasuresAnEdgeLabel() {
        Edge e = g.createDefaultEdge(a, b);
        g.edgeRealizerOf(e).setLabelText("Label");
        EdgeLabel label = g.edgeRealizerOf(e).getLabel();
        DelegatingRenderer r = new DelegatingRenderer();
        Rectangle2D box = label.getOrientedBox().getBoundingBox();
        // A rectangle with negative width and height is empty. The test expects the result to
        // equal the label's box, so the empty start contributes nothing, not even the origin.
        Rectangle2D bounds = new Rectangle2D.Double(0, 0, -1, -1);
        r.addBounds(label, bounds);
        assertEquals(box, bounds);
        assertTrue(r.contains(label, box.getCenterX(), box.getCenterY()));
        assertFalse(r.contains(label, 0, 0));
        BufferedImage img = new BufferedImage(300, 100, BufferedImage.TYPE_INT_ARGB);
        Graphics2D gfx = img.createGraphics();
        // Shifts drawing down by 50 so that a label near the edge line at y = 0 lands inside the
        // 100-pixel-high image.
        gfx.translate(0, 50);
        r.paint(label, gfx);
        assertTrue(inked(img) > 0);
    }

    @Test
    public void walkHandsOutEdgesBackToEarlierNodes() {
        Node2 c = g.createNodeAt(100, 100);
        g.createDefaultEdge(a, b);
        Edge ba = g.createDefaultEdge(b, a);
        Edge ca = g.createDefaultEdge(c, a);
        g.createDefaultEdge(c, c);
        // Nodes a, b and c were created in that order. The walk yields b→a, c→a and c→b, whose
        // targets are earlier nodes. It skips a→b, which points forward, and the self-loop c→c. It
        // then returns null.
        Edge cb = g.createDefaultEdge(c, b);
        BackEdgeWalk walk = new BackEdgeWalk(g);
        assertSame(ba, walk.nextBackEdge());
        assertSame(ca, walk.nextBackEdge());
        assertSame(cb, walk.nextBackEdge());
        assertNull(walk.nextBackEdge());
        assertEquals(Arrays.asList(a, b, c), walk.walked());
    }

    @Test
    public void entryPainterBoundsAndPaintsTheBarsOfTheEntry() {
        GraphComponent view = new GraphComponent(g);
        SnapEntry entry = new SnapEntry();
        entry.nodes.add(b);
        // b is the node in the entry and a is passed as the node being resized. The expected
        // bounds run from x = -15, a's left edge, to x = 215, b's right edge, in a band 6 high
        // around y = -26 above both nodes.
        Drawable d = new SizeSnapFeedback(view, Color.RED).show(entry, true, a);
        assertEquals(new Rectangle(-15, -29, 230, 6), d.getBounds());
        BufferedImage img = new BufferedImage(250, 50, BufferedImage.TYPE_INT_ARGB);
        Graphics2D gfx = img.createGraphics();
        gfx.translate(20, 40);
        d.paint(gfx);
        // With the graphics shifted by (20,40), graph point (200,-26), which is b's centre column
        // on the bar line, maps to image pixel (220,14).
        assertEquals(Color.RED.getRGB(), img.getRGB(20 + 200, 40 - 26));
    }

    @Test
    public void detachStopsRecordingAndClearsOnlyItsOwnBackup() {
        GraphRecorder rec = new GraphRecorder();
        rec.attach(g);
        g.createDefaultNode();
        g.backupRealizers();
        int seen = rec.records().size();
        // The test fixes only a lower bound on how many records attaching, creating a node and
        // backing up realizers produce.
        assertTrue(seen >= 4);
        rec.detach(g);
        g.createDefaultNode();
        // After detach, further changes to the view add no records.
        assertEquals(seen, rec.records().size());
        // Detach also removes the backup that the recorder installed on the view.
        assertNull(g.getRealizerBackup());
        GraphRecorder other = new GraphRecorder();
        other.attach(g);
        // Detaching a recorder that no longer owns the backup leaves the other recorder's backup
        // in place.
        rec.detach(g);
        assertSame(other, g.getRealizerBackup());
    }

    @Test
    public void filtersValuesSegmentsAndActions() {
        Edge e = g.createDefaultEdge(a, b);
        DataMap selected = new EdgeSelection(g).selectedEdges();
        assertFalse(selected.getBool("not an edge"));
        assertFalse(selected.getBool(e));
        g.setSelected(e, true);
        // The map answers false for a key that is not an edge and for an unselected edge. It reads
        // the selection at each lookup, since the same map turns true after setSelected.
        assertTrue(selected.getBool(e));

        ScaledValue v = new ScaledValue(1.5);
        assertEquals(0, v.getValue(), 0);
        v.setValue(2);
        // The value reads 0 until one is set, then the set value times the factor: 2 × 1.5 = 3.
        assertEquals(3, v.getValue(), 0);

        Segment s = new Segment(1, 0, -4, true, Segment.FIRST, 2);
        // These arguments give a length of 4, a positive value although one of them is -4.
        assertEquals(4, s.getLength(), 0);
        assertNull(s.getBounds());
        // Bounds stay null until set, and setBounds(1, 2, 3, 4) puts the end at (3,4).
        s.setBounds(1, 2, 3, 4);
        assertEquals(new app.graph.geom.PointDouble(3, 4), s.getBounds().end);

        GraphComponent view = new GraphComponent(g);
        Object[] got = new Object[1];
        ViewCommands tools = new ViewCommands();
        // The command stored under code 3 records its argument. Firing the "Fit" action from the
        // view's canvas hands the handler the GraphComponent itself, not the canvas.
        tools.setCommand((byte) 3, c -> got[0] = c);
        tools.createAction("Fit").actionPerformed(new ActionEvent(view.getCanvas(), 0, "Fit"));
        assertSame(view, got[0]);
        assertEquals("sloppy rect painting off", new SloppyRectOff().toString());
    }

    @Test
    public void blankPanelAndEmptyRealizerPaintNothing() {
        BufferedImage img = new BufferedImage(40, 40, BufferedImage.TYPE_INT_ARGB);
        BlankPanel panel = new BlankPanel(new GraphComponent(g));
        panel.setSize(40, 40);
        panel.paint(img.createGraphics());
        Edge e = g.createEdgeWith(a, b, new EmptyRectPainter());
        g.edgeRealizerOf(e).paint(img.createGraphics());
        // Neither the empty panel nor an edge drawn by EmptyRectPainter leaves a single non-zero
        // pixel.
        assertEquals(0, inked(img));
        // Copying such a realizer keeps its type.
        assertTrue(g.edgeRealizerOf(e).createCopy() instanceof EmptyRectPainter);
    }
}
