/*
 * Tests PortEndPlacer, which moves edge source ends onto ports attached to their nodes after an
 * optional core layout. With true it puts an end on the port's own point; with false it stacks the
 * ends of one port on a single point of the node's outline. Nodes a and b each have a 30 by 30
 * box, centred at (0,0) and (200,0). The core layout puts every source end at (-15,0), so a port
 * position in the result shows that the placer ran after it. The placer is run directly, as a
 * stage in LayoutExecutor and as a stage in LayoutRunner.
 */
package P.d;

import P.k.EdgeEndKeys;
import P.reflect.Edge;
import P.reflect.Node2;
import app.graph.geom.PointDouble;
import app.graph.layout.LayoutContext;
import app.graph.ui.EdgeHandle;
import app.graph.ui.GraphComponent;
import app.graph.ui.GraphView;
import app.graph.ui.Layout;
import app.graph.ui.LayoutRunner;
import app.layout.algorithm.LayoutParams;
import org.junit.Test;

import static org.junit.Assert.*;

public class PdSnapLayoutTest {
    private final GraphView g = new GraphView();
    private final Node2 a = g.createNodeAt(0, 0);
    private final Node2 b = g.createNodeAt(200, 0);

    /** A core layout that sends every source end to the left side. */
    private final Layout core = new Layout() {
        public boolean canLayout(LayoutContext graph) {
            return true;
        }

        public void doLayout(LayoutContext graph) {
            for (int i = 0; i < graph.edgeCount(); i++) {
                graph.asEdgeItem(graph.getEdge(i)).setSourcePoint(new PointDouble(-15, 0));
            }
        }
    };

    /**
     * Creates an edge from s to t whose source is tied to port and whose source point is set to
     * end before any layout runs.
     */
    private Edge bound(Node2 s, Node2 t, EdgeHandle port, PointDouble end) {
        Edge e = g.createDefaultEdge(s, t);
        EdgeHandle.setSourcePort(port, g.edgeRealizerOf(e));
        g.edgeRealizerOf(e).setSourcePoint(end);
        return e;
    }

    private PointDouble source(Edge e) {
        return g.edgeRealizerOf(e).getSourcePoint();
    }

    @Test
    public void attachMovesEndsOntoTheirPortsAfterTheCoreLayout() {
        EdgeHandle port = new EdgeHandle(15, 0);
        g.nodeRealizerOf(a).addPort(port);
        Edge e = bound(a, b, port, PointDouble.ORIGIN);
        new PortEndPlacer(true).doLayout(g, core);
        // the end goes from where the core layout put it onto the port; the target end has no port
        assertEquals(new PointDouble(15, 0), source(e));
        assertEquals(PointDouble.ORIGIN, g.edgeRealizerOf(e).getTargetPoint());
    }

    @Test
    public void flagsLetOnlyTheirEdgesMove() {
        EdgeHandle port = new EdgeHandle(15, 0);
        g.nodeRealizerOf(a).addPort(port);
        Edge e = bound(a, b, port, PointDouble.ORIGIN);
        // Binding SOURCE_END to the selection map limits the placer to selected edges.
        g.addDataProvider(EdgeEndKeys.SOURCE_END, new EdgeSelection(g).selectedEdges());
        // A null core means only the placer runs.
        new PortEndPlacer(true).doLayout(g, null);
        assertEquals(PointDouble.ORIGIN, source(e));
        g.setSelected(e, true);
        new PortEndPlacer(true).doLayout(g, null);
        assertEquals(new PointDouble(15, 0), source(e));
    }

    @Test
    public void stackPutsEndsOfOnePortOnOnePointOfTheOutline() {
        EdgeHandle center = new EdgeHandle(0, 0);
        g.nodeRealizerOf(a).addPort(center);
        // a self-loop first sets the point; the first other edge replaces it, later ones keep it
        Edge loop = bound(a, a, center, new PointDouble(15, 0));
        Edge up = bound(a, b, center, new PointDouble(0, -10));
        Edge down = bound(a, b, center, new PointDouble(0, 10));
        // All three ends meet at (0,-15), the top of a's outline straight above the centre port,
        // which is where the up edge pointed.
        new PortEndPlacer(false).doLayout(g, null);
        PointDouble top = new PointDouble(0, -15);
        assertEquals(top, source(loop));
        assertEquals(top, source(up));
        assertEquals(top, source(down));
        // Target ends have no port and stay at the origin.
        assertEquals(PointDouble.ORIGIN, g.edgeRealizerOf(up).getTargetPoint());
    }

    @Test
    public void stackProjectsAPortInsideTheNodeOntoItsOutline() {
        EdgeHandle port = new EdgeHandle(5, 5);
        g.nodeRealizerOf(a).addPort(port);
        Edge e = bound(a, b, port, PointDouble.ORIGIN);
        // Port (5,5) lies inside the box. Pushed outward from the centre along its own direction,
        // it meets the outline at the corner (15,15).
        new PortEndPlacer(false).doLayout(g, null);
        assertEquals(new PointDouble(15, 15), source(e));
    }

    @Test
    public void stageRunByPqPutsTheViewsEndsOntoTheirPorts() {
        EdgeHandle port = new EdgeHandle(15, 0);
        g.nodeRealizerOf(a).addPort(port);
        Edge e = bound(a, b, port, PointDouble.ORIGIN);
        LayoutExecutor runner = new LayoutExecutor();
        runner.setAnimated(false);
        // Both listeners are passed as null, and the run is not animated, so the result can be
        // read straight away.
        runner.doLayout(new GraphComponent(g), new PortEndPlacer(true).createStage(core), false, null, null);
        assertEquals(new PointDouble(15, 0), source(e));
    }

    @Test
    public void stageRunByLayoutRunnerStacksEndsOfOnePort() {
        EdgeHandle center = new EdgeHandle(0, 0);
        g.nodeRealizerOf(a).addPort(center);
        Edge up = bound(a, b, center, new PointDouble(0, -10));
        Edge down = bound(a, b, center, new PointDouble(0, 10));
        // createStage(null) gives a stage with no core layout, so LayoutRunner runs only the
        // stacking. Both ends go to the top point (0,-15) chosen from the up edge.
        new LayoutRunner().run(g, new LayoutParams(new PortEndPlacer(false).createStage(null)));
        assertEquals(new PointDouble(0, -15), source(up));
        assertEquals(new PointDouble(0, -15), source(down));
    }
}
