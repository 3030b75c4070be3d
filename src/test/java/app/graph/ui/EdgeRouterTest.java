package app.graph.ui;

import P.reflect.Node2;
import org.junit.Test;

import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;

import static org.junit.Assert.*;

public class EdgeRouterTest {
    private final GraphView graph = new GraphView();
    private final GeneralPath path = new GeneralPath();

    private byte route(ProfileHost edge) {
        Point2D from = new Point2D.Double(0, 0);
        return ProfileHost.profileOf(edge).pathCalculator.choosePosition(edge, edge.bendList(), path, from, from);
    }

    private Node2 node(double x, double y) {
        Node2 n = graph.createNodeAt(0, 0);
        graph.nodeRealizerOf(n).setFrame(x, y, 40, 30);
        return n;
    }

    @Test
    public void selfLoopWithoutPointsGetsOneAboveItsSourceAndLoops() {
        ProfileHost loop = new ProfileHost();
        Node2 n = node(20, 100);
        graph.createEdgeWith(n, n, loop);
        assertEquals(EdgeRoutes.LOOP, route(loop));
        assertEquals(1, loop.bendCount());
        assertEquals(20, loop.getBend(0).getX(), 0);
        assertEquals(60, loop.getBend(0).getY(), 0);
        PathIterator it = path.getPathIterator(null);
        it.next();
        assertEquals(PathIterator.SEG_QUADTO, it.currentSegment(new double[6]));
    }

    @Test
    public void otherEdgesTakeTheDefaultRoute() {
        ProfileHost straight = new ProfileHost();
        graph.createEdgeWith(node(0, 0), node(100, 0), straight);
        assertEquals(EdgeRoutes.DEFAULT, route(straight));
        assertEquals(0, straight.bendCount());

        ProfileHost twoBends = new ProfileHost();
        Node2 n = node(0, 0);
        graph.createEdgeWith(n, n, twoBends);
        twoBends.addPoint(0, -20);
        twoBends.addPoint(20, -20);
        assertEquals(EdgeRoutes.DEFAULT, route(twoBends));
        assertEquals(2, twoBends.bendCount());
        PathIterator it = path.getPathIterator(null);
        it.next();
        assertEquals(PathIterator.SEG_LINETO, it.currentSegment(new double[6]));
    }
}
