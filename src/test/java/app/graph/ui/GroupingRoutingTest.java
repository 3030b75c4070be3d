/*
 * Exercises grouping and routing on a small hierarchy built by the field initializers. The root
 * graph's group node owns the inner graph, which holds a, b, nested and the edge ab, and nested
 * owns a further child graph that holds deep. JUnit creates a new instance for each test method,
 * so every test starts from that same hierarchy. The tests cover ConnectedSelector selecting group
 * contents and laying out a selection, RouterLayout routing only marked edges, and GroupingSupport
 * moving edges between the root and the inner graph.
 */
package app.graph.ui;

import static org.junit.Assert.*;

import P.reflect.Edge;
import P.reflect.Node2;
import app.graph.layout.routing.core.Router;
import app.layout.algorithm.style.DefaultPaintStyle;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import ui.tree.TreeState;

public class GroupingRoutingTest {
    GraphView root = new GraphView();
    /**
     * TreeState ties each group node to the child graph created for it, and getChildGraph looks
     * that graph up again later.
     */
    TreeState tree = new TreeState(root);
    Node2 group = root.createDefaultNode();
    GraphView inner = tree.createChildGraph(group);
    Node2 a = inner.createDefaultNode(), b = inner.createDefaultNode(), nested = inner.createDefaultNode();
    Node2 deep = tree.createChildGraph(nested).createDefaultNode();
    Edge ab = inner.createDefaultEdge(a, b);

    @Test
    public void connectedSelectorSelectsChildrenAndTheirEdges() {
        root.setSelected(group, true);
        // Without group expansion the selection moves one level in. The group is deselected, its
        // direct members a and nested and the edge ab become selected, and deep, inside nested,
        // stays unselected.
        new ConnectedSelector(root).run();
        assertFalse(root.isNodeSelected(group));
        assertTrue(inner.isNodeSelected(a) && inner.isNodeSelected(nested) && inner.isEdgeSelected(ab));
        assertFalse(tree.getChildGraph(nested).isNodeSelected(deep));

        // The group is selected again because the first run cleared it. With setExpandGroups(true)
        // the run also descends into nested and reaches deep.
        root.setSelected(group, true);
        ConnectedSelector expanding = new ConnectedSelector(root);
        expanding.setExpandGroups(true);
        expanding.run();
        assertTrue(tree.getChildGraph(nested).isNodeSelected(deep));
    }

    @Test
    public void routerBaseLaysOutInOneUpdateThenRefreshesLabels() {
        GraphView g = new GraphView();
        Node2 n0 = g.createDefaultNode(), n1 = g.createNodeWithSizeAndLabel(0, 0, 150, 60, "");
        Node2 n2 = g.createDefaultNode(), n3 = g.createDefaultNode();
        g.createDefaultEdge(n0, n1);
        g.createDefaultEdge(n1, n2);
        Edge straight = g.createDefaultEdge(n0, n2), bent = g.createDefaultEdge(n0, n3);
        // Only straight is selected beforehand, and the run clears that selection, as the last
        // assertions show.
        g.setSelected(straight, true);
        // A one-element array lets the anonymous label view count its update() calls, since a
        // captured local must be effectively final.
        int[] updates = new int[1];
        g.addLabel(new LabelView() {
            public void update() { updates[0]++; }
            public void update(double x, double y, double w, double h) { }
        });
        ConnectedSelector run = new ConnectedSelector(g);
        DefaultPaintStyle style = new DefaultPaintStyle();
        // The width 3 set on the style reaches the edges' line styles, and the first edge is
        // checked.
        style.setLineWidth(3);
        run.setStyle(style);
        run.run();
        // layers 0, 1, 2 by the longest path, as high as their highest node and 80 apart, like the
        // nodes of a layer; the animation updated the label view each step
        assertEquals(15, g.getNodeCenterY(n0), 1e-9);
        // The numbers fit 30-high default nodes with layer 0 at y 0. Its center is 15. Layer 1
        // starts at 30 + 80 = 110, and the 60-high n1 has center 140. Layer 2 starts at 110 + 60 +
        // 80 = 250, and its center is 265.
        assertEquals(140, g.getNodeCenterY(n1), 1e-9);
        assertEquals(265, g.getNodeCenterY(n2), 1e-9);
        // n3 shares layer 1 with n1 and sits to its right: 0 + 150 wide + an 80 gap = 230.
        assertEquals(230, g.getNodeX(n3), 1e-9);
        assertTrue(updates[0] > 1);
        assertEquals(3f, g.edgeRealizerOf(g.getEdge(0)).getLineStyle().getLineWidth(), 0);
        assertFalse(g.isEdgeSelected(straight));
        // the edges at moved nodes were routed: one bend where the ends share no row or column
        assertEquals(0, g.edgeRealizerOf(straight).bendCount());
        assertEquals(1, g.edgeRealizerOf(bent).bendCount());
    }

    @Test
    public void routerLayoutRoutesAndUpdatesOnlyMarkedEdges() {
        GraphView g = new GraphView();
        Node2 s = g.createNodeAt(0, 0), t = g.createNodeAt(100, 100);
        Edge marked = g.createDefaultEdge(s, t), plain = g.createDefaultEdge(t, s);
        // The marker map is exposed as a NodeMap lambda under MARKER_KEY. Only edges that map to
        // MARKED get routed, so plain, which is absent from the map, keeps zero bends.
        Map<Object, Object> markers = new HashMap<>();
        markers.put(marked, LayoutKeys.MARKED);
        g.addDataProvider(LayoutKeys.MARKER_KEY, (P.reflect.NodeMap) markers::get);
        new RouterLayout(new Router()).doLayout(g);
        // s at (0, 0) and t at (100, 100) share no row or column, so the routed edge gets one
        // bend.
        assertEquals(1, g.edgeRealizerOf(marked).bendCount());
        assertEquals(0, g.edgeRealizerOf(plain).bendCount());
        // After doLayout no ROUTING_KEY provider remains on the graph.
        assertNull(g.getDataProvider(LayoutKeys.ROUTING_KEY));
        // MarkedEdgeFilter reads the same lookup and reports true for the marked edge.
        assertTrue(new MarkedEdgeFilter(null, markers::get).getBool(marked));
    }

    @Test
    public void edgeRerouterMovesMemberEdgesIntoTheGroupAndOthersToTheGroupNode() {
        Node2 outer = root.createDefaultNode();
        // misplaced joins two members of inner but lives in root, so rerouting moves it into
        // inner, which then holds ab and misplaced.
        Edge misplaced = root.createDefaultEdge(b, a);
        root.createDefaultEdge(a, outer);
        root.createDefaultEdge(a, group);
        // The returned rerouter afterwards lists one edge in getEdges and reports inner through
        // isHit.
        AbstractEdgeRerouter rerouter = new GroupingSupport().reroute(inner);
        assertSame(inner, misplaced.getGraph());
        assertEquals(2, inner.edgeCount());
        // a->outer became group->outer; a->group would be a self-loop and was refused
        assertEquals(1, root.edgeCount());
        // The only root edge left runs from group to outer.
        Edge kept = root.getEdge(0);
        assertSame(group, kept.getSourceNode());
        assertSame(outer, kept.getTargetNode());
        assertEquals(1, rerouter.getEdges().size());
        assertTrue(rerouter.isHit(inner));
    }
}
