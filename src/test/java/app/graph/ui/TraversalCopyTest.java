/*
 * Covers stepwise walks and copying helpers. NodeTraversal walks depth-first and pauses after
 * selecting each edge. GroupLayout's NodeWalker task walks a group hierarchy one call at a time
 * and places the nodes in columns. Realizer factories copy nodes and edges and record the copies
 * they make.
 */
package app.graph.ui;

import static org.junit.Assert.*;

import P.reflect.BranchNode;
import P.reflect.Edge;
import P.reflect.Node2;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import ui.tree.TreeState;

public class TraversalCopyTest {
    @Test
    public void nodeTraversalPausesOnEachSelectedEdgeAndVisitsDepthFirst() {
        GraphView g = new GraphView();
        Node2 n0 = g.createDefaultNode(), n1 = g.createDefaultNode(), n2 = g.createDefaultNode();
        g.createDefaultEdge(n0, n1);
        g.createDefaultEdge(n1, n2);
        g.createDefaultEdge(n0, n2);
        // With two routes to n2 and the cycle n0, n2, n0, each node must still be visited once.
        g.createDefaultEdge(n2, n0);
        NodeTraversal walk = new NodeTraversal(g, Arrays.asList(n0));
        walk.step();
        // the stepper visited n0, selected its first edge and paused
        assertEquals(Arrays.asList(n0), walk.getOrder());
        // After one step a single entry waits in pending, and the walk resumes from it.
        assertEquals(1, walk.pending.size());
        walk.run();
        // Depth-first from n0 the walk goes n0, n1, n2. The edges n0 to n2 and n2 to n0 lead only
        // to nodes already visited.
        assertEquals(Arrays.asList(n0, n1, n2), walk.getOrder());
        assertTrue(walk.steps.isEmpty());
        // a start that an earlier start reached is not walked again; no start, no walk
        walk = new NodeTraversal(g, Arrays.asList(n1, n2, n0));
        walk.run();
        // From n1 the walk reaches n2 and then n0 through n2 to n0, so the later starts n2 and n0
        // add nothing.
        assertEquals(Arrays.asList(n1, n2, n0), walk.getOrder());
        walk = new NodeTraversal(g, Arrays.asList());
        walk.run();
        assertTrue(walk.getOrder().isEmpty());
    }

    @Test
    public void groupLayoutWalksTheHierarchyAcrossCallsAndPlacesMembersUnderTheirGroup() {
        GraphView root = new GraphView();
        TreeState tree = new TreeState(root);
        Node2 plain = root.createDefaultNode(), group = root.createDefaultNode();
        GraphView inner = tree.createChildGraph(group), first = tree.createChildGraph(plain);
        Node2 p0 = first.createDefaultNode(), p1 = first.createNodeWithSizeAndLabel(0, 0, 150, 30, "");
        Node2 m0 = inner.createDefaultNode(), m1 = inner.createDefaultNode();
        GroupLayout layout = new GroupLayout(tree, null);
        NodeWalker walker = (NodeWalker) layout.tasks.get(0);
        // After the first isSatisfied call the walker reports false and the stack holds plain, the
        // first root node.
        assertFalse(walker.isSatisfied());
        assertEquals(Arrays.asList(plain), layout.stack);
        // with work on the stack the walker stays where it is
        assertFalse(walker.isSatisfied());
        assertEquals(1, layout.stack.size());
        layout.run();
        // Each node's child-graph members follow it: plain, then p0 and p1, then group, then m0
        // and m1.
        assertEquals(Arrays.asList(plain, p0, p1, group, m0, m1), layout.getOrder());
        // each node in a column of its own, members one row below their group
        double right = -1;
        for (Node2 n : layout.getOrder()) {
            GraphView g = (GraphView) n.getGraph();
            assertTrue(g.getNodeX(n) > right);
            right = g.getNodeX(n) + g.getNodeWidth(n);
        }
        assertEquals(120, inner.getNodeCenterY(m0), 1e-9);
    }

    @Test
    public void factoriesCopyThroughTheirDelegatesAndRecord() {
        GraphView src = new GraphView(), dst = new GraphView();
        Node2 a = src.createNodeAt(5, 7), b = src.createDefaultNode();
        Edge ab = src.createDefaultEdge(a, b);
        // Even with a null argument the holder builds a factory that copies nodes and records the
        // copy for each original.
        RealizerFactoryHolder holder = new RealizerFactoryHolder(null);
        graph.util.Layouter delegating = holder.createFactory();
        Node2 copy = delegating.createNode(dst, a);
        assertSame(copy, holder.getCreated(a));
        // The copy keeps a's center x of 5.
        assertEquals(5, dst.getNodeCenterX(copy), 1e-9);

        DecoratedFactory decorated = new DecoratedFactory();
        GraphComponent view = new GraphComponent(dst);
        // Attaching ties the decorator to the view's graph, and setGraph later swaps that graph.
        decorated.attach(view);
        app.graph.algo.Layouter factory = decorated.decorate(new DefaultRealizerFactory());
        Node2 cb = factory.createNode(dst, b);
        Edge ce = factory.createEdge(dst, copy, cb, ab);
        // The decorated factory records copied nodes and edges in the order they were created.
        assertEquals(Arrays.asList(cb, ce), decorated.getCopies());
        Map nodes = new HashMap(), edges = new HashMap();
        // copy() maps both source nodes into a new graph, but the recorded copies stay at two.
        factory.copy(src, new GraphView(), nodes, edges);
        assertEquals(2, nodes.size());
        assertEquals(2, decorated.getCopies().size());

        GraphView other = new GraphView();
        // Switching the view's graph leaves other as the only tracked graph and clears the
        // recorded copies.
        view.setGraph(other);
        assertEquals(1, decorated.getGraphs().size());
        assertTrue(decorated.getGraphs().contains(other));
        assertTrue(decorated.getCopies().isEmpty());
        assertTrue(factory.root() instanceof BranchNode);
    }
}
