/*
 * Checks small overlay drawables. Each is painted through paint(), which hands it a black
 * Graphics2D translated by (50, 50) on the shared gray canvas, so graph point (x, y) lands on
 * pixel (x + 50, y + 50). The reported bounds of each drawable are compared with what it drew. Two
 * more tests paint guide lines through a whole GraphComponent, checking that every non-white pixel
 * lies inside the guide's bounds, and drive a mouse guide with a synthetic move event.
 */
package app.graph.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.graph.geom.PointDouble;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.function.Consumer;
import org.junit.Test;

public class PaintingOverlayTest {
    static final int GRAY = PaintingEdgeTest.GRAY;
    static final int BLACK = Color.BLACK.getRGB();

    static BufferedImage paint(Consumer<Graphics2D> d) {
        BufferedImage img = PaintingEdgeTest.image();
        Graphics2D g = img.createGraphics();
        g.setColor(Color.BLACK);
        // The translation keeps shapes with small negative coordinates on the canvas, so every
        // expected pixel is offset by 50.
        g.translate(50, 50);
        d.accept(g);
        return img;
    }

    @Test
    public void overlaysPaintAndReportBounds() {
        DefaultNodeRealizer node = new DefaultNodeRealizer();
        node.setLocation(10, 20);
        node.setLineColor(Color.RED);
        node.addPort(new EdgeHandle(15, 0));
        // Pixel (92, 85) is graph point (42, 35) and must show the red line color.
        assertEquals(Color.RED.getRGB(), paint(node::paint).getRGB(92, 85));
        NodeChildren children = new NodeChildren(node);
        children.setOffset(5, -3);
        children.addItem(new EdgeHandle(0, 0));
        Drawable childPainter = children.getPainter();
        assertEquals(new Rectangle(12, 14, 6, 6), childPainter.getBounds());
        // Once hidden, the child painter draws nothing and reports bounds with a negative width.
        children.setVisible(false);
        assertEquals(GRAY, paint(childPainter::paint).getRGB(65, 67));
        assertTrue(childPainter.getBounds().width < 0);

        assertEquals(new Rectangle(7, 1, 7, 6), new CrossMarker(10.5, 4).getBounds());

        Drawable highlight = HighlightRect.FACTORY.createOverlay(new Rectangle2D.Double(10, 10, 20, 20));
        // Pixel (65, 65) is graph point (15, 15), inside the highlighted rectangle.
        assertEquals(0xff757575, paint(highlight::paint).getRGB(65, 65));
        assertEquals(new Rectangle(10, 10, 20, 20), highlight.getBounds());

        BufferedImage img = paint(new PreviewPainter(ShapeRenderer.DELTA)::paint);
        // The DELTA preview lies left of the origin. Pixel (45, 50), graph point (-5, 0), is
        // black, while (55, 50), graph point (5, 0), stays gray.
        assertTrue(img.getRGB(45, 50) == BLACK && img.getRGB(55, 50) == GRAY);

        DrawableAdapter adapter = new DrawableAdapter(new CrossMarker(30, 30));
        // The adapter reports the marker's 6 by 6 box centered on (30, 30).
        assertEquals(new Rectangle(27, 27, 6, 6), adapter.getBounds());
        // Pixel (80, 78) is graph point (30, 28), two units above the marker's center.
        assertEquals(BLACK, paint(adapter::paintTo).getRGB(80, 78));

        LinePainter lines = new LinePainter();
        lines.addLine(10, 10, 40, 10);
        lines.addLine(10, 60, 10, 70);
        // Pixel (75, 60) is graph point (25, 10), on the first horizontal line.
        assertEquals(BLACK, paint(lines::paint).getRGB(75, 60));
        // The bounds join both lines: x from 10 to 40 and y from 10 to 70.
        assertEquals(new Rectangle(10, 10, 30, 60), lines.getBounds());

        PointTextLabel label = new PointTextLabel("Wide", 10, 50);
        Rectangle b = label.getBounds();
        assertTrue(b.x == 10 && b.y < 50 && b.getMaxY() > 50 && b.width > 30);
        BufferedImage text = paint(label::paint);
        // Row 95 is graph y 45, just above y 50. More than three non-gray pixels between x 60 and
        // 90 show that glyphs were drawn.
        assertTrue(java.util.stream.IntStream.range(60, 90).filter(x -> text.getRGB(x, 95) != GRAY).count() > 3);
    }

    @Test
    public void guideBoundsCoverWhatTheViewPaints() {
        // Both orientations, 0 and 1, are checked with the same guide.
        for (byte orientation = 0; orientation < 2; orientation++) {
            GraphComponent view = new GraphComponent(new GraphView());
            GuideLinePainter guide = new GuideLinePainter(orientation, new PointDouble(30, 30), 60, 140);
            view.addDrawable(guide);
            BufferedImage img = PaintingEdgeTest.shown(view);
            int painted = 0;
            for (int x = 0; x < 200; x++) {
                for (int y = 0; y < 200; y++) {
                    // The graph is empty, so any non-white pixel in the scanned area is guide ink
                    // and must lie inside its bounds.
                    if (img.getRGB(x, y) != Color.WHITE.getRGB()) {
                        painted++;
                        assertTrue(guide.getBounds().contains(x, y));
                    }
                }
            }
            // More than 100 painted pixels are required, so an empty picture cannot pass the
            // containment check.
            assertTrue(painted > 100);
        }
    }

    @Test
    public void mouseGuideFollowsTheMouseOnTheView() {
        GraphComponent view = new GraphComponent(new GraphView());
        MouseGuideMode mode = new MouseGuideMode(view, new PointDouble(100, 100));
        mode.mouseMoved(new MouseEvent(view.getCanvas(), MouseEvent.MOUSE_MOVED, 0, 0, 100, 40, 0, false));
        BufferedImage shown = PaintingEdgeTest.shown(view);
        // Black at (100, 150) and at (103, 100) shows a vertical line at the mouse x 100 and a
        // horizontal line at y 100.
        assertTrue(shown.getRGB(100, 150) == BLACK && shown.getRGB(103, 100) == BLACK);
        assertEquals(new Rectangle(90, -30, 20, 200), new MouseGuidePainter(mode, new PointDouble(130, 40)).getBounds());
    }
}
