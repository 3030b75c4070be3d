/*
 * Runs a fixed layout through LayoutExecutor on a two-node view and checks the view, the error
 * listener and the done listener afterwards. The layout moves node 0 to (100,50) and adds a bend
 * to edge 0. On a graph without edges it therefore fails, which drives the error path, and refuse
 * makes canLayout turn it down. Every run collects errors and counts completions. The tests check
 * that done fires once whether the layout succeeds, fails or is refused.
 */
package P.d;

import P.d.l.BeforeLayoutListener;
import P.reflect.Node2;
import app.graph.layout.LayoutContext;
import app.graph.ui.GraphComponent;
import app.graph.ui.GraphView;
import app.graph.ui.Layout;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;

public class PdLayoutTaskTest {
    private final GraphView g = new GraphView();
    private final Node2 a = g.createNodeAt(0, 0);
    private final Node2 b = g.createNodeAt(200, 0);
    private final GraphComponent view = new GraphComponent(g);
    private final LayoutExecutor executor = new LayoutExecutor();
    private final List<Throwable> errors = new ArrayList<>();
    private final int[] done = new int[1];
    /**
     * Set by a test to make canLayout answer false.
     */
    private boolean refuse;

    /** Moves the first node to (100, 50) and bends the first edge; fails without edges. */
    private final Layout layout = new Layout() {
        public boolean canLayout(LayoutContext graph) {
            return !refuse;
        }

        public void doLayout(LayoutContext graph) {
            graph.asNodeItem(graph.getNode(0)).setLocation(100, 50);
            graph.asEdgeItem(graph.getEdge(0)).addPoint(50, 80);
        }
    };

    private void run(boolean selectedOnly) {
        // Errors go into the list and each completion bumps done[0]; selectedOnly limits the
        // layout to the selected nodes.
        executor.doLayout(view, layout, selectedOnly, errors::add, () -> done[0]++);
    }

    @Test
    public void runsTheLayoutForTheViewThenTheDoneListener() {
        g.createDefaultEdge(a, b);
        List<GraphView> told = new ArrayList<>();
        // The before-layout service receives the GraphView being laid out, once for this single
        // run.
        executor.putService(BeforeLayoutListener.class, told::add);
        executor.setAnimated(false);
        run(false);
        // setLocation(100, 50) places the node's corner, so getX reads 100 afterwards.
        assertEquals(100, g.nodeRealizerOf(a).getX(), 0);
        assertEquals(1, g.edgeRealizerOf(g.getEdge(0)).bendCount());
        assertEquals(1, done[0]);
        assertTrue(errors.isEmpty());
        assertEquals(List.of(g), told);
    }

    @Test
    public void animatedRunEndsWhereTheLayoutSays() {
        g.createDefaultEdge(a, b);
        // This run stays animated; a 60 ms morph still ends with the node exactly where the layout
        // put it.
        executor.getMorph().setDuration(60);
        run(false);
        assertEquals(100, g.nodeRealizerOf(a).getX(), 1e-9);
        assertEquals(1, done[0]);
    }

    @Test
    public void failureGoesToTheErrorListenerAndDoneStillRuns() {
        executor.setAnimated(false);
        run(false);
        assertEquals(1, errors.size());
        assertEquals(1, done[0]);
        // Without an edge, getEdge(0) fails right after the node was moved. The move never reaches
        // the view, so a keeps x = -15, the left edge of its box centred on 0.
        assertEquals(-15, g.nodeRealizerOf(a).getX(), 0);
    }

    @Test
    public void selectedOnlyLaysOutTheSelectedNodes() {
        g.createDefaultEdge(b, b);
        // Only b is selected, and b's self-loop gives the partial layout an edge 0 to bend. b
        // moves while unselected a stays at -15.
        g.setSelected(b, true);
        executor.setAnimated(false);
        run(true);
        assertEquals(100, g.nodeRealizerOf(b).getX(), 0);
        assertEquals(-15, g.nodeRealizerOf(a).getX(), 0);
    }

    @Test
    public void aRefusingLayoutChangesNothing() {
        g.createDefaultEdge(a, b);
        refuse = true;
        executor.setAnimated(false);
        run(false);
        assertEquals(-15, g.nodeRealizerOf(a).getX(), 0);
        assertEquals(0, g.edgeRealizerOf(g.getEdge(0)).bendCount());
        assertTrue(errors.isEmpty());
        // A refused layout still calls done, but it reports no error and changes neither the node
        // nor the edge.
        assertEquals(1, done[0]);
    }
}
