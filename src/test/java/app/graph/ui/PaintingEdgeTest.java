/*
 * Paints edges, arrows and a composite node realizer onto gray offscreen images and compares
 * single pixels with expected colors. image() gives the gray 400 by 200 canvas that the other
 * painting tests share. shown() sizes a GraphComponent to that canvas, lays it out and lets Swing
 * paint it there. edge() builds one 6-wide framed edge with a white source delta and a black
 * target delta for the framed-painter tests.
 */
package app.graph.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import P.reflect.Node2;
import app.graph.LineStyle;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.util.stream.IntStream;
import org.junit.Test;

public class PaintingEdgeTest {
    /**
     * An opaque mid gray: a pixel that still equals it was not painted.
     */
    static final int GRAY = 0xff808080;
    static final int BLACK = Color.BLACK.getRGB();
    static final int WHITE = Color.WHITE.getRGB();

    static BufferedImage image() {
        BufferedImage img = new BufferedImage(400, 200, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(GRAY));
        g.fillRect(0, 0, 400, 200);
        // The fill is finished, so the Graphics2D is disposed, and callers create their own on the
        // returned image.
        g.dispose();
        return img;
    }

    /** The view painted by Swing on a gray 400 by 200 image. */
    static BufferedImage shown(GraphComponent view) {
        BufferedImage img = image();
        // Size and doLayout come before paint so the view's children have bounds when they are
        // painted.
        view.setSize(400, 200);
        view.doLayout();
        view.paint(img.createGraphics());
        return img;
    }

    @Test
    public void viewShowsDefaultArrowsAntialiasedEdgesAndThinNodeFramesAfterAWideEdge() {
        GraphView graph = new GraphView();
        // e is the realizer of the edge between nodes at (50, 50) and (250, 50).
        LayoutGraph e = graph.edgeRealizerOf(graph.createDefaultEdge(graph.createNodeAt(50, 50), graph.createNodeAt(250, 50)));
        e.setSourceArrow(ShapeRenderer.DELTA);
        e.setTargetArrow(ShapeRenderer.DELTA);
        graph.edgeRealizerOf(graph.createDefaultEdge(graph.createNodeAt(50, 150), graph.createNodeAt(300, 180)))
                .setLineStyle(new LineStyle(5, (byte) 0));
        BufferedImage img = shown(new GraphComponent(graph));
        // the deltas end at the node borders, x 65 and 235
        assertTrue(img.getRGB(73, 52) == BLACK && img.getRGB(226, 52) == BLACK);
        // Pixel (250, 33) lies just above the top of the target node at y 35. It stays the white
        // view background, so the node frame stays thin even though a 5-wide edge is painted as
        // well.
        assertEquals(WHITE, img.getRGB(250, 33));
        // Along x 175 the 5-wide edge crosses the column. A blue channel strictly between 0 and
        // 255 shows blended, antialiased edge pixels over white.
        assertTrue(IntStream.range(150, 180).anyMatch(y -> (img.getRGB(175, y) & 0xff) % 255 != 0));
    }

    /** An edge from (50, 100) to (350, 100) between two 30 by 30 nodes. */
    static PropertyLayoutGraph edge(GraphView graph, FramedEdgePainter painter) {
        PropertyLayoutGraph r = new PropertyLayoutGraph();
        r.setPainter(painter);
        r.setLineStyle(new LineStyle(6, (byte) 0));
        r.setProperty(FramedEdgePainter.FILL_COLOR_KEY, Color.GREEN);
        r.setSourceArrow(ShapeRenderer.WHITE_DELTA);
        r.setTargetArrow(ShapeRenderer.DELTA);
        graph.createEdgeWith(graph.createNodeAt(50, 100), graph.createNodeAt(350, 100), r);
        return r;
    }

    @Test
    public void framedEdgeIsFilledOutlinedAndKeepsUnmergeableArrowsApart() {
        BufferedImage img = image();
        Graphics2D g = img.createGraphics();
        edge(new GraphView(), new FramedEdgePainter()).paint(g);
        // y 100 is the edge's center line, which is filled green. y 97 lies three pixels above it,
        // half of width 6, where the black outline runs.
        assertEquals(Color.GREEN.getRGB(), img.getRGB(200, 100));
        assertEquals(Color.BLACK.getRGB(), img.getRGB(200, 97));
        // the target delta is merged into the green frame, the white source delta lies over it
        assertEquals(Color.GREEN.getRGB(), img.getRGB(290, 108));
        assertEquals(Color.WHITE.getRGB(), img.getRGB(110, 108));

        // the inner pass comes last, so its fill covers the outer one
        FramedEdgePainter twoColors = new FramedEdgePainter() {
            // outer selects the pass: red for the outer pass and blue for the inner.
            protected Paint fillPaint(LayoutGraph layout, boolean outer) {
                return outer ? Color.RED : Color.BLUE;
            }
        };
        img = image();
        edge(new GraphView(), twoColors).paint(img.createGraphics());
        assertEquals(Color.BLUE.getRGB(), img.getRGB(200, 100));
    }

    @Test
    public void outlineStrokesFollowTheLineStyle() {
        FramedEdgePainter p = new FramedEdgePainter();
        PropertyLayoutGraph r = new PropertyLayoutGraph();
        r.setLineStyle(new LineStyle(4, (byte) 1));
        // For a width-4 style of type 1 the outline stroke is 1 wide and keeps the type.
        LineStyle outline = (LineStyle) p.edgeStroke(r, true);
        assertTrue(outline.getLineWidth() == 1 && outline.getLineType() == 1);
        // For width 4 the inner offset is 4.5 and the outer offset is 4.0.
        assertTrue(p.innerEdgeOffset(r, null, true) == 4.5 && p.edgeOffset(r, null, false) == 4.0);
        r.setLineStyle(new LineStyle(2.5f, (byte) 2));
        // A 2.5-wide style of type 2 comes back as a type-0 stroke of width 3.
        LineStyle plain = (LineStyle) p.plainStroke(r, false);
        assertTrue(plain.getLineWidth() == 3 && plain.getLineType() == 0);
        LineStyle solid = new LineStyle(2.5f, (byte) 0);
        r.setLineStyle(solid);
        // A style that is already of type 0 is returned as the same object, not a copy.
        assertSame(solid, p.plainStroke(r, false));
    }

    @Test
    public void compositePaintsItsEdgesOnlyAndReportsItsBox() {
        // CompositeNodeRealizer acts as a small graph: it creates nodes and edges, hit-tests,
        // paints and reports its bounds.
        CompositeNodeRealizer c = new CompositeNodeRealizer();
        Node2 a = c.createNodeAt(50, 100);
        c.createDefaultEdge(a, c.createNodeAt(350, 100));
        // the hit test finds the node there, or none
        assertSame(a, c.getNodeAt(new Point2D.Double(60, 95)));
        assertNull(c.getNodeAt(new Point2D.Double(200, 200)));
        assertEquals(2, c.nodeCount());
        BufferedImage img = image();
        c.paint(img.createGraphics());
        // paint draws the edge black at (200, 100) but leaves (50, 90), inside the first node,
        // gray, so the nodes themselves are not painted.
        assertEquals(Color.BLACK.getRGB(), img.getRGB(200, 100));
        assertEquals(GRAY, img.getRGB(50, 90));
        img = image();
        // paintAllSloppy gives the same edge pixel.
        c.paintAllSloppy(img.createGraphics());
        assertEquals(Color.BLACK.getRGB(), img.getRGB(200, 100));
        // The bounds span both 30 by 30 nodes: x runs from 50 - 15 = 35 to 350 + 15 = 365, width
        // 330, and y from 100 - 15 = 85, height 30.
        assertEquals(new Rectangle(35, 85, 330, 30), c.getBounds());
    }
}
