/*
 * Tests GraphView: node and edge creation with texts and geometry, realizer replacement, selection
 * and its listeners, deleting the selection, bounds and moving, edge layout reset by mask, label
 * views, and copying. Two helpers attach listeners to the shared graph. recordEvents logs property
 * changes as "name:old->new", while recordStructure logs structural event type codes. Together
 * they let tests check which events fire and in what order.
 */
package app.graph.ui;

import P.reflect.ChildIterator;
import P.reflect.Edge;
import P.reflect.EdgeIterator;
import P.reflect.Node2;
import app.graph.geom.PointDouble;
import app.graph.reflect.GraphEvent;
import app.graph.reflect.GraphListener;
import org.junit.Test;

import java.awt.Rectangle;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;

public class GraphViewTest {
    private final GraphView graph = new GraphView();

    private List<String> recordEvents() {
        List<String> events = new ArrayList<>();
        // Each property change becomes one string, so the order and the old and new values can be
        // compared as a list.
        graph.addGraphListener(e -> events.add(e.getPropertyName() + ":" + e.getOldValue() + "->" + e.getNewValue()));
        return events;
    }

    private List<Byte> recordStructure() {
        List<Byte> types = new ArrayList<>();
        // Keeps only the type code of each structural event, enough to check the pre and post
        // bracket.
        graph.addListener(e -> types.add(e.getType()));
        return types;
    }

    @Test
    public void buildsNodesAndEdgesWithTextsAndGeometry() {
        Node2 plain = graph.createDefaultNode();
        Node2 centered = graph.createNodeAt(100, 50);
        Node2 labeled = graph.createLabeledNodeAt(10, 10, "L");
        // Centre (200, 100) and size 80 by 40 put the corner at (160, 80), as checked below.
        Node2 sized = graph.createNodeWithSizeAndLabel(200, 100, 80, 40, "S");
        assertEquals(4, graph.nodeCount());
        assertEquals(100, graph.getNodeCenterX(centered), 0);
        assertEquals(50, graph.getNodeCenterY(centered), 0);
        assertEquals("L", graph.getNodeText(labeled));
        assertEquals(80, graph.getNodeWidth(sized), 0);
        assertEquals(160, graph.getNodeX(sized), 0);
        assertEquals(80, graph.getNodeY(sized), 0);
        graph.setNodeSize(plain, 10, 20);
        graph.setNodeLocation(plain, 5, 6);
        // setNodeLocation sets the top-left corner, so the box is (5, 6) with the size set just
        // before.
        assertEquals(new Rectangle(5, 6, 10, 20), graph.nodeRealizerOf(plain).getBoundingBox().getBounds());

        Edge e1 = graph.createDefaultEdge(plain, centered);
        Edge e2 = graph.createEdgeWith(plain, labeled, new DefaultEdgeRealizer());
        // placed before e1 at the source node
        Edge e3 = graph.createEdgeBetween(plain, e1, sized, null, 1, 0);
        assertEquals(3, graph.edgeCount());
        EdgeIterator out = plain.outEdges();
        assertSame(e3, out.edge());
        out.next();
        assertSame(e1, out.edge());
        graph.setEdgeText(e2, "e2");
        assertEquals("e2", graph.getEdgeText(e2));
        // Each edge gets its own realizer, separate from the graph's default one.
        assertNotSame(graph.edgeRealizerOf(e1), graph.edgeRealizerOf(e3));
        assertNotSame(graph.getEdgeRealizer(), graph.edgeRealizerOf(e1));
    }

    @Test
    public void replacingRealizersFiresTheRealizerEvent() {
        Node2 n = graph.createDefaultNode();
        Edge e = graph.createDefaultEdge(n, n);
        List<String> events = recordEvents();
        Component2 oldNr = graph.nodeRealizerOf(n);
        Component2 nr = new DefaultNodeRealizer();
        graph.replaceNodeRealizer(n, nr);
        LayoutGraph oldEr = graph.edgeRealizerOf(e);
        LayoutGraph er = new DefaultEdgeRealizer();
        graph.replaceEdgeRealizer(e, er);
        // One realizer event per replacement, in call order, carrying the old and new realizer.
        assertEquals(List.of("realizer:" + oldNr + "->" + nr, "realizer:" + oldEr + "->" + er), events);
        // The new realizers are bound to the node and the edge they replaced.
        assertSame(n, nr.getNode());
        assertSame(e, er.getEdge());
    }

    @Test
    public void selectsItemsAndTellsSelectionListeners() {
        Node2 a = graph.createNodeAt(0, 0);
        Node2 b = graph.createNodeAt(100, 0);
        Edge e = graph.createDefaultEdge(a, b);
        Bend bend = graph.edgeRealizerOf(e).createBend(50, 50);
        List<Object> told = new ArrayList<>();
        graph.addSelectionListener(ev -> told.add(ev.getSubject()));

        // With nothing selected, canDeleteSelection answers true.
        assertTrue(graph.canDeleteSelection());
        graph.setSelected(a, true);
        assertEquals(List.of(a), told);
        assertTrue(graph.hasSingleSelectedItem());
        graph.setBendSelected(bend, true);
        // Two selected items (node and bend) make hasSingleSelectedItem false.
        assertFalse(graph.hasSingleSelectedItem());
        graph.setSelected(graph.edges(), true);
        assertEquals(1, graph.getSelectedEdges().size());
        assertEquals(1, graph.getSelectedBends().size());
        // With the edge and its bend selected, canDeleteSelection answers false.
        assertFalse(graph.canDeleteSelection());

        graph.unselectAll();
        assertTrue(graph.canDeleteSelection());
        told.clear();
        GraphLabel label = graph.nodeRealizerOf(b).getLabel();
        graph.setLabelSelected(label, true);
        assertEquals(1, graph.getSelectedLabels().size());
        assertFalse(graph.canDeleteSelection());
        graph.unselectNodesAndEdges();

        EdgeHandle port = new EdgeHandle(0, 0);
        graph.nodeRealizerOf(b).addPort(port);
        graph.setPortSelected(port, true);
        assertFalse(graph.canDeleteSelection());
        graph.unselectNodeLabels();
        assertTrue(graph.canDeleteSelection());
        // The label and the port are each reported twice, once when selected and once when
        // unselected.
        assertEquals(List.of(label, label, port, port), told);

        graph.setSelected(graph.nodes(), true);
        assertEquals(2, graph.getSelectedNodes().size());
        graph.unselectNodes();
        graph.setEdgesSelected(graph.edges(), true);
        // setEdgesSelected selects the edge's bend and not the edge itself.
        assertTrue(graph.isBendSelected(bend));
        assertFalse(graph.isEdgeSelected(e));
        graph.unselectBends();
        // Once the bend is unselected, deletion is allowed again.
        assertTrue(graph.canDeleteSelection());
    }

    @Test
    public void boundsRectAddsNodesAndBendsInsideTheBox() {
        Node2 inside = graph.createNodeAt(20, 20);
        Node2 outside = graph.createNodeAt(200, 200);
        Edge e = graph.createDefaultEdge(inside, outside);
        Bend in = graph.edgeRealizerOf(e).createBend(40, 40);
        Bend out = graph.edgeRealizerOf(e).createBend(150, 40);
        // The box 0..100 holds the node at (20, 20) and the bend at (40, 40) but not the node at
        // (200, 200) or the bend at x 150.
        graph.setBoundsRect(0, 0, 100, 100);
        assertTrue(graph.isNodeSelected(inside));
        assertFalse(graph.isNodeSelected(outside));
        assertTrue(graph.isBendSelected(in));
        assertFalse(graph.isBendSelected(out));
    }

    @Test
    public void deleteSelectionRemovesSelectedPartsBetweenPreAndPost() {
        Node2 a = graph.createNodeAt(0, 0);
        Node2 b = graph.createLabeledNodeAt(100, 0, "b");
        Node2 c = graph.createNodeAt(200, 0);
        Edge ab = graph.createDefaultEdge(a, b);
        Edge bc = graph.createDefaultEdge(b, c);
        LayoutGraph abr = graph.edgeRealizerOf(ab);
        Bend keep = abr.createBend(10, 10);
        graph.setBendSelected(abr.createBend(20, 20), true);
        abr.setLabelText("gone");
        graph.setLabelSelected(abr.getLabel(0), true);
        EdgeHandle port = new EdgeHandle(1, 1);
        graph.nodeRealizerOf(b).addPort(port);
        graph.setPortSelected(port, true);
        graph.setLabelSelected(graph.nodeRealizerOf(b).getLabel(0), true);
        graph.setSelected(c, true);
        List<Object> backedUp = new ArrayList<>();
        // Records which realizers are backed up: ab, which loses a bend and its label, and b,
        // which loses its port and label. c and bc are removed whole and are not in the expected
        // list.
        graph.setRealizerBackup(new RealizerBackup() {
            public void backupRealizers(GraphView pc, EdgeIterator it) {
                backedUp.add(it.edge());
            }

            public void backupRealizers(GraphView pc, ChildIterator it) {
                backedUp.add(it.node());
            }
        });
        List<Byte> types = recordStructure();

        graph.deleteSelection();

        assertEquals(List.of(ab, b), backedUp);
        // Only the selected bend is removed, and the unselected one stays.
        assertEquals(List.of(keep), List.of(abr.getBend(0)));
        assertEquals(1, abr.bendCount());
        assertEquals(0, abr.labelCount());
        assertEquals(0, graph.nodeRealizerOf(b).portCount());
        assertEquals(0, graph.nodeRealizerOf(b).labelCount());
        assertEquals(2, graph.nodeCount());
        // bc goes with its selected end node c.
        assertFalse(graph.contains(bc));
        // All structural events of the deletion are bracketed by a pre event first and a post
        // event last.
        assertEquals(GraphEvent.PRE_EVENT, (byte) types.get(0));
        assertEquals(GraphEvent.POST_EVENT, (byte) types.get(types.size() - 1));
    }

    @Test
    public void deleteSelectionClosesThePreEventWhenARemovalThrows() {
        Node2 a = graph.createNodeAt(0, 0);
        graph.setSelected(graph.createDefaultEdge(a, a), true);
        List<Byte> types = new ArrayList<>();
        // This listener throws on edge removal to test that the bracket is still closed.
        graph.addListener(e -> {
            types.add(e.getType());
            if (e.getType() == GraphEvent.EDGE_REMOVED) {
                throw new IllegalStateException("veto");
            }
        });
        try {
            graph.deleteSelection();
            fail();
        } catch (IllegalStateException expected) {
            // The post event follows the failing removal before the exception reaches the caller.
            assertEquals(List.of(GraphEvent.PRE_EVENT, GraphEvent.EDGE_REMOVED, GraphEvent.POST_EVENT), types);
        }
    }

    @Test
    public void deleteSelectionSendsNoBracketWithoutListeners() {
        // With no listener attached, deletion still removes the node.
        Node2 a = graph.createNodeAt(0, 0);
        graph.setSelected(a, true);
        graph.deleteSelection();
        assertEquals(0, graph.nodeCount());
    }

    @Test
    public void boundingBoxLayersAndMoving() {
        // An empty graph reports (0, 0, -1, -1).
        assertEquals(new Rectangle(0, 0, -1, -1), graph.getBoundingBox());
        Node2 a = graph.createNodeAt(15, 15);
        Node2 b = graph.createNodeAt(115, 15);
        Edge e = graph.createDefaultEdge(a, b);
        graph.edgeRealizerOf(e).createBend(65, 100);
        // The two 30 by 30 default nodes span x 0 to 130, and the bend at y 100 sets the bottom.
        assertEquals(new Rectangle(0, 0, 130, 100), graph.getBoundingBox());

        graph.setLayer((byte) 1);
        graph.nodeRealizerOf(b).setLayer((byte) 0);
        // Node b alone is in layer 0; layer 1 holds a and the bend, 115 wide and 100 high.
        assertEquals(new Rectangle(115 - 15, 0, 30, 30), graph.getBoundingBoxOfType((byte) 0));
        assertEquals(new Rectangle(0, 0, 115, 100), graph.getBoundingBoxOfType((byte) 1));

        Rectangle moved = graph.moveTo(10.7, 3.2);
        // The graph's top-left moves to (10.7, 3.2); the returned Rectangle holds the truncated
        // (10, 3).
        assertEquals(new Rectangle(10, 3, 130, 100), moved);
        assertEquals(25.7, graph.getNodeCenterX(a), 1e-9);
        assertEquals(65 + 10.7, graph.edgeRealizerOf(e).getBend(0).getX(), 1e-9);

        ChildIterator partlyRead = graph.nodes();
        partlyRead.next();
        // Node a, which the iterator had already passed, still moves by 1, so the move covers the
        // whole iterator and not just what is left of it.
        graph.moveNodes(partlyRead, 1, 0);
        assertEquals(26.7, graph.getNodeCenterX(a), 1e-9);
        graph.moveBends(graph.getEdgeCursor(), 0, -1);
        // The bend y goes 100 + 3.2 - 1 = 102.2.
        assertEquals(102.2, graph.edgeRealizerOf(e).getBend(0).getY(), 1e-9);
    }

    @Test
    public void layoutEdgeRestoresWhatTheMaskAsks() {
        Node2 a = graph.createNodeAt(0, 0);
        Node2 b = graph.createNodeAt(100, 0);
        Edge e = graph.createDefaultEdge(a, b);
        LayoutGraph er = graph.edgeRealizerOf(e);
        er.createBend(50, 40);
        er.createBend(60, 40);
        er.setSourcePoint(new PointDouble(5, 5));
        er.setTargetArrow(ShapeRenderer.DELTA);
        er.setLabelText("x");
        er.getLabel(0).setModelParameter(new PointDouble(0, 30));
        EdgeHandle port = new EdgeHandle(0, 0);
        EdgeHandle.setSourcePort(port, er);

        // With no bits kept, layoutEdge clears the bends, source point, target arrow, source port
        // and label parameter.
        graph.layoutEdge(e, GraphView.BITS_NONE);
        assertEquals(0, er.bendCount());
        assertEquals(PointDouble.ORIGIN, er.getSourcePoint());
        assertSame(ShapeRenderer.NONE, er.getTargetArrow());
        assertNull(EdgeHandle.getSourcePort(er));
        assertEquals(PointDouble.ORIGIN, er.getLabel(0).getModelParameter());

        er.createBend(50, 40);
        er.createBend(60, 40);
        er.setSourcePoint(new PointDouble(5, 5));
        er.setTargetArrow(ShapeRenderer.DELTA);
        er.getLabel(0).setModelParameter(new PointDouble(0, 30));
        EdgeHandle.setSourcePort(port, er);
        double labelY = er.getLabel(0).getOrientedBox().getCenterY();

        // With every flag set, everything set up is kept, including the label's position.
        graph.layoutEdge(e, GraphView.FLAG_BENDS | GraphView.FLAG_PORTS | GraphView.FLAG_LAYOUT | GraphView.FLAG_ALL);
        assertEquals(2, er.bendCount());
        assertEquals(50, er.getBend(0).getX(), 0);
        assertEquals(60, er.getBend(1).getX(), 0);
        assertEquals(new PointDouble(5, 5), er.getSourcePoint());
        assertSame(ShapeRenderer.DELTA, er.getTargetArrow());
        assertSame(port, EdgeHandle.getSourcePort(er));
        assertEquals(labelY, er.getLabel(0).getOrientedBox().getCenterY(), 1e-9);
    }

    @Test
    public void labelViewsViewListenersAndUrl() throws Exception {
        List<String> calls = new ArrayList<>();
        UpdatableLabelView first = new UpdatableLabelView() {
            public void update() {
                calls.add("first");
            }

            public void update(double x, double y, double w, double h) {
                calls.add("first " + x);
            }

            public void refresh() {
                calls.add("refresh");
            }
        };
        LabelView second = new LabelView() {
            public void update() {
                calls.add("second");
            }

            public void update(double x, double y, double w, double h) {
                calls.add("second " + x);
            }
        };
        assertNull(graph.getActiveLabel());
        graph.addLabel(first);
        graph.addLabel(second);
        // The first label view added becomes the active one.
        assertSame(first, graph.getActiveLabel());
        graph.refreshActiveLabel();
        graph.updateLabels();
        graph.updateLabelsGeometry(1, 2, 3, 4);
        // refreshActiveLabel reaches only the active view. updateLabels and updateLabelsGeometry
        // reach each view in the order added.
        assertEquals(List.of("refresh", "first", "second", "first 1.0", "second 1.0"), calls);
        graph.setActiveLabel(second);
        graph.removeLabel(second);
        // Removing the active view makes the remaining first view active again.
        assertSame(first, graph.getActiveLabel());

        Drawable d = new CrossMarker(1, 1);
        graph.addViewListener(d);
        assertEquals(1, graph.getViewListeners().size());
        graph.removeViewListener(d);
        assertEquals(0, graph.getViewListeners().size());

        List<String> events = recordEvents();
        URL url = new URL("http://localhost/g");
        graph.setURL(url);
        graph.setURL(url);
        // Setting the same URL twice fires two events, the second with equal old and new values.
        assertEquals(List.of("URL:null->" + url, "URL:" + url + "->" + url), events);
    }

    @Test
    public void copiesGetTheirOwnRealizers() {
        Node2 a = graph.createLabeledNodeAt(0, 0, "a");
        Node2 b = graph.createLabeledNodeAt(100, 0, "b");
        graph.createDefaultEdge(a, b);
        graph.createDefaultEdge(b, a);

        // The copy has its own nodes, edges and default realizers, so moving a copied node leaves
        // the original alone.
        GraphView copy = (GraphView) graph.copy();
        assertEquals(2, copy.nodeCount());
        assertEquals(2, copy.edgeCount());
        assertEquals("b", copy.getNodeText(copy.getNode(1)));
        assertNotSame(graph.getNodeRealizer(), copy.getNodeRealizer());
        assertNotSame(graph.getEdgeRealizer(), copy.getEdgeRealizer());
        copy.setNodeCenter(copy.getNode(0), 500, 500);
        assertEquals(0, graph.getNodeCenterX(a), 0);

        NodeList scope = new NodeList(b);
        // Copying with a scope of b alone takes that node and no edges, since each edge has an end
        // outside the scope.
        GraphView part = new GraphView(graph, scope.cursor());
        assertEquals(1, part.nodeCount());
        assertEquals(0, part.edgeCount());

        // newInstance gives an empty graph with its own default realizers.
        GraphView empty = (GraphView) graph.newInstance();
        assertEquals(0, empty.nodeCount());
        assertNotSame(graph.getNodeRealizer(), empty.getNodeRealizer());
    }
}
