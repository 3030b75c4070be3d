/*
 * Tests animations that carry a graph view from its current geometry into a target GraphLayout:
 * ConnectionAnimator, ZoomAnimation, the easing wrapper and ImageRenderer's fade. Nodes a at (0,0)
 * and b at (100,0) are 30 by 30. The instance block sets the target so that a goes to (0,100) and
 * b to (200,100), the edge gains a bend at (100,150), and a's label parameter moves to (0,40).
 * play drives an animation with a blocking AnimationPlayer and checks that the shared callback saw
 * one added and one removed call.
 */
package app.graph.ui;

import P.reflect.Edge;
import P.reflect.Node2;
import app.graph.anim.AnimationObject;
import app.graph.anim.AnimationPlayer;
import app.graph.anim.AnimationWrapper;
import app.graph.event.StateListener;
import app.graph.geom.PointDouble;
import app.graph.layout.EdgeLabelLayout;
import app.graph.layout.GraphLayout;
import app.graph.layout.NodeLabelLayout;
import org.junit.Test;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import static org.junit.Assert.*;

public class AnimationTest {
    GraphView graph = new GraphView();
    GraphComponent view = new GraphComponent(graph);
    Node2 a = node(0, 0);
    Node2 b = node(100, 0);
    Edge e = graph.createDefaultEdge(a, b);
    GraphLayout target = new GraphLayout();

    Node2 node(double x, double y) {
        DefaultNodeRealizer r = new DefaultNodeRealizer();
        r.setFrame(x, y, 30, 30);
        return graph.createNode(r);
    }

    void place(Node2 n, double x, double y) {
        // The target holds a copy of the realizer, so moving the copy leaves the view's node where
        // it is.
        Component2 r = graph.nodeRealizerOf(n).createCopy();
        r.setLocation(x, y);
        target.setNodeLayout(n, r);
    }

    {
        view.setSize(400, 300);
        place(a, 0, 100);
        place(b, 200, 100);
        // The edge's target is a copy of its path with one added bend; the view's edge keeps no
        // bends.
        LayoutGraph path = graph.edgeRealizerOf(e).createCopy();
        path.addPoint(100, 150);
        target.setEdgeLayout(e, path);
        graph.nodeRealizerOf(a).addLabel(new NodeLabel("a"));
        NodeLabel moved = new NodeLabel("a");
        moved.setModelParameter(new PointDouble(0, 40));
        target.setNodeLabelLayouts(a, new NodeLabelLayout[] {moved});
        target.setEdgeLabelLayouts(e, new EdgeLabelLayout[0]);
        // a gets one moved label, the edge an empty label array and b null, and the animator runs
        // with all three.
        target.setNodeLabelLayouts(b, null);
    }

    double bx() {
        return graph.nodeRealizerOf(b).getX();
    }

    @Test
    public void animatesTheGraphIntoTheLayout() {
        ConnectionAnimator animator = new ConnectionAnimator(view, target);
        animator.setFitToView(false);
        animator.setProgress(0.5);
        assertEquals(150, bx(), 0);
        assertEquals(50, graph.nodeRealizerOf(a).getY(), 0);
        assertEquals(new PointDouble(0, 20), graph.nodeRealizerOf(a).getLabel().getModelParameter());
        // Half way, b's x goes from 100 to 200 and reads 150, a's y reads 50, and the label
        // parameter reads half of (0,40). The new bend already sits at its target (100,150).
        assertEquals(new PointDouble(100, 150), graph.edgeRealizerOf(e).getPoint(0));
        animator.setProgress(1);
        assertEquals(200, bx(), 0);
        animator.restart();
        assertEquals(100, bx(), 0);
        // restart puts the graph back at its start: b at 100 and the edge without bends.
        assertEquals(0, graph.edgeRealizerOf(e).pointCount());
        // stop leaves the graph at the target; after it progress and start do nothing
        animator.stop();
        assertEquals(200, bx(), 0);
        animator.setProgress(0);
        animator.start();
        assertEquals(200, bx(), 0);
        graph.nodeRealizerOf(b).setLocation(100, 0);
        // a played animation without duration runs to its end at once, eased and fitted
        animator.setDuration(0);
        animator.setFitToView(true);
        animator.startWith(view, target);
        assertEquals(200, bx(), 0);
        // Fitting zooms the 400-pixel-wide view onto target bounds 230 wide, from x = 0 to 230,
        // centred on x = 115.
        assertEquals(400 / 230.0, view.getZoom(), 1e-9);
        assertEquals(115, view.getCenter().getX(), 1e-9);
    }

    @Test
    public void theSettingsReachTheAnimation() {
        ConnectionAnimator animator = new ConnectionAnimator(view, target);
        animator.setFitToView(false);
        animator.setVisible(false);
        animator.setProgress(0.5);
        // While the animation is not visible, progress does not reach the graph, so b stays at
        // 100.
        assertEquals(100, bx(), 0);
        animator.setVisible(true);
        animator.setModel(b);
        double centerX = view.getCenter().getX();
        animator.setProgress(0.5);
        // With b as the model, the view centre follows b, so b's half-way move of 50 shifts the
        // centre by 50.
        assertEquals(centerX + 50, view.getCenter().getX(), 1e-9);
        animator.setModel(null);
        animator.setFitToView(true);
        animator.setSmooth(false);
        animator.setProgress(0);
        // With fitting on, even progress 0 zooms to 400 / 230.
        assertEquals(400 / 230.0, view.getZoom(), 1e-9);
        // a new animation starts where the one before it is finished
        animator.createAnimation(view, target);
        animator.setProgress(0.5);
        assertEquals(200, bx(), 0);
    }

    @Test
    public void playsALayoutToItsEndOnAViewNotYetShown() throws Exception {
        int[] stops = new int[1];
        ConnectionAnimator animator = new ConnectionAnimator() {
            public void stop() {
                stops[0]++;
                super.stop();
            }
        };
        animator.setDuration(100);
        GraphComponent unshown = new GraphComponent(graph);
        animator.startWith(unshown, target);
        // Polls for up to five seconds until stop is called, then waits a little longer to see
        // that stop runs only once.
        for (int i = 0; i < 500 && stops[0] == 0; i++) {
            Thread.sleep(10);
        }
        Thread.sleep(100);
        assertEquals(1, stops[0]);
        assertEquals(200, bx(), 0);
        // The view that is not yet shown ends at the target with its zoom unchanged at 1.
        assertEquals(1, unshown.getZoom(), 0);
    }

    @Test
    public void theBoundsCoverNodesEdgeEndsBendsAndLabels() {
        // Starting from an empty rectangle, the result covers the graph and the target: x from 0
        // to 230, the right edge of b's target, and y from 100, the targets' top, down to the
        // bottom of a's moved label.
        Rectangle2D box = new ConnectionAnimator().computeBounds(graph, target, new Rectangle2D.Double(0, 0, -1, -1));
        // the label of a hangs 40 below the node's center at (15,115)
        double labelBottom = 115 + 40 + graph.nodeRealizerOf(a).getLabel().getHeight() / 2;
        assertEquals(new Rectangle2D.Double(0, 100, 230, labelBottom - 100), box);
        // A non-empty start rectangle is merged in, so its corner (-5,0) becomes the result's top
        // left.
        Rectangle2D kept = new ConnectionAnimator().computeBounds(graph, target, new Rectangle2D.Double(-5, 0, 1, 1));
        assertEquals(-5, kept.getX(), 0);
        assertEquals(0, kept.getY(), 0);
    }

    /**
     * Counts added and removed calls; play expects exactly one of each per animation.
     */
    int[] calls = new int[2];
    ChangeCallback cb = new ChangeCallback() {
        public void added() {
            calls[0]++;
        }

        public void removed() {
            calls[1]++;
        }
    };

    /** Plays the animation to its end as a blocking player does; the listener hears its frames. */
    void play(AnimationObject animation, StateListener frames) {
        AnimationPlayer player = new AnimationPlayer();
        player.setBlocking(true);
        player.addAnimationListener(e -> {
            // Only FRAME events are passed on to the test's listener.
            if (e.getType() == AnimationPlayer.FRAME) {
                frames.handleEvent(e);
            }
        });
        player.animate(animation);
        assertFalse(player.isAnimating());
        assertArrayEquals(new int[] {1, 1}, calls);
    }

    @Test
    public void zoomsOnALogScaleToTheExactTarget() {
        ZoomAnimation zoom = new ZoomAnimation(view, 4, cb, 100, null);
        view.setZoom(2);
        double[] lowest = {4};
        play(zoom, e -> lowest[0] = Math.min(lowest[0], view.getZoom()));
        // played from the view's zoom when it starts, up to the exact target
        assertTrue(lowest[0] > 2);
        assertEquals(4, view.getZoom(), 0);
        zoom.step(0.5);
        // step interpolates on the logarithm of the zoom, so half way from 2 to 4 gives √(2·4) =
        // √8 ≈ 2.83, not 3.
        assertEquals(Math.sqrt(8), view.getZoom(), 1e-9);
        zoom.step(1);
        assertEquals(4, view.getZoom(), 0);
        // restore returns to the zoom the view had at the start, 2.
        zoom.restore();
        assertEquals(2, view.getZoom(), 0);
        // The wrapper eases progress: 0.25 maps to 0.5 - √0.5/2 ≈ 0.146, below the linear 0.25.
        assertEquals(0.5 - Math.sqrt(0.5) / 2, eased(0.25), 1e-9);
    }

    /**
     * Returns the progress that the wrapper hands to an inner animation when the outer progress is
     * p.
     */
    double eased(double p) {
        double[] got = new double[1];
        AnimationObject inner = new AnimationObject() {
            public void setProgress(double state) {
                got[0] = state;
            }

            public long getDuration() {
                return 0;
            }
        };
        AnimationWrapper.wrap(inner).setProgress(p);
        return got[0];
    }

    /**
     * Paints the graph view onto a white 100 by 100 image and returns the colour at (x,y) without
     * alpha.
     */
    int rgb(int x, int y) {
        BufferedImage img = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 100, 100);
        view.paintGraph(g);
        return img.getRGB(x, y) & 0xffffff;
    }

    @Test
    public void fadesASnapshotOfAPainter() {
        graph.clearPendingEdit();
        Painter red = new Painter() {
            public void paint(Graphics2D g) {
                g.setColor(Color.RED);
                g.fillRect(20, 20, 40, 20);
            }

            public Rectangle getBounds() {
                return new Rectangle(20, 20, 40, 20);
            }
        };
        // The painter fills (20,20)-(60,40). During the fade its snapshot sits among the view
        // listeners, and it is removed when the fade ends.
        ImageRenderer fade = new ImageRenderer(red, graph, true, cb, 300, new BoundsTracker(view), view);
        Rectangle[] image = new Rectangle[1];
        int[] faded = new int[1];
        play(fade, e -> {
            if (image[0] == null) {
                image[0] = ((Drawable) graph.getViewListeners().current()).getBounds();
                faded[0] = rgb(40, 30);
            }
        });
        // The snapshot image is 10 larger than the painter's bounds on every side: (20,20,40,20)
        // becomes (10,10,60,40).
        assertEquals(new Rectangle(10, 10, 60, 40), image[0]);
        // the first frame shows the snapshot a little faded
        assertTrue(faded[0] != 0xff0000 && faded[0] != 0xffffff);
        assertEquals(0, graph.getViewListeners().size());
        // After play the snapshot is gone, and pixel (40,30), inside the red rectangle, is white
        // again.
        assertEquals(0xffffff, rgb(40, 30));
    }
}
