/*
 * Checks how ViewSettings walks a two-level graph, and how several small filters, a sweep entry, a
 * linear mapping and an edge watcher behave. The fields build root with nodes group and plain
 * joined by edge, and a child graph inner under group that holds member; each test gets a fresh
 * copy. Iteration flags pick nodes, edges or both, and the expected lists fix the visiting order,
 * with the members of inner following their group.
 */
package app.graph.ui;

import static org.junit.Assert.*;

import P.reflect.Edge;
import P.reflect.Node2;
import app.graph.geom.PointDouble;
import java.util.*;
import org.junit.Test;
import ui.tree.TreeState;

public class ViewSettingsFilterTest {
    GraphView root = new GraphView();
    TreeState tree = new TreeState(root);
    Node2 group = root.createDefaultNode(), plain = root.createDefaultNode();
    Edge edge = root.createDefaultEdge(group, plain);
    GraphView inner = tree.createChildGraph(group);
    Node2 member = inner.createDefaultNode();

    /**
     * Drains the iterator into a list so the visiting order can be compared.
     */
    static List list(Iterator it) {
        List out = new ArrayList();
        it.forEachRemaining(out::add);
        return out;
    }

    @Test
    public void viewSettingsIteratesForwardAndBackwardFollowingTheHierarchy() {
        ViewSettings settings = new ViewSettings();
        Edge loop = inner.createDefaultEdge(member, member);
        assertEquals(Arrays.asList(group, member, plain), list(settings.iteratorForward(root, 0x11)));
        assertEquals(Arrays.asList(edge, loop), list(settings.iteratorForward(root, 0x02)));
        assertFalse(settings.iteratorForward(root, 0x10).hasNext());
        assertFalse(settings.iteratorForward(root, 0x04).hasNext());
        // both kinds: forward puts the edges first, backward the nodes
        assertEquals(Arrays.asList(edge, loop, group, member, plain), list(settings.iteratorForward(root, 0x03)));
        // Backward is the forward order fully reversed.
        assertEquals(Arrays.asList(plain, member, group, loop, edge), list(settings.iteratorBackward(root, 0x03)));
        settings.setVisible(false);
        // Once not visible, nodes inside inner are no longer reached, while the edges still
        // include the loop in inner.
        assertEquals(Arrays.asList(group, plain), list(settings.iteratorForward(root, 0x01)));
        assertEquals(Arrays.asList(edge, loop), list(settings.iteratorForward(root, 0x06)));

        settings.setEditable(true);
        inner.setSelected(member, true);
        root.setSelected(edge, true);
        settings.setSelected(true);
        // With selection filtering on, only the selected member and edge are visited; with it off,
        // only the remaining items are.
        assertEquals(Arrays.asList(member, edge), list(settings.iteratorForward(root, 0x03)));
        assertEquals(Arrays.asList(edge, member), list(settings.iteratorBackward(root, 0x03)));
        settings.setSelected(false);
        assertEquals(Arrays.asList(loop, group, plain), list(settings.iteratorForward(root, 0x03)));
        assertEquals(Arrays.asList(loop), list(settings.iteratorForward(root, 0x12)));
    }

    @Test
    public void filtersAcceptWhatTheirRulesSay() {
        ObjectFilter subtree = new TreeJob(tree).subtreeFilter(group);
        assertTrue(subtree.test(member));
        assertFalse(subtree.test(plain));
        assertTrue(subtree.forGraph(inner).accept(member));
        // The graph-level filter accepts member only when asked for inner, the graph that holds
        // it.
        assertFalse(subtree.forGraph(root).accept(member));
        NewNodeFilter oldEdges = new NewNodeFilter(new LayoutKeys(), new HashSet(Arrays.asList(plain)));
        // edge touches plain, a node in the given set, so it is rejected; a fresh loop on member
        // is accepted.
        assertFalse(oldEdges.getBool(edge));
        assertTrue(oldEdges.getBool(inner.createDefaultEdge(member, member)));
    }

    @Test
    public void sweepEntriesOrderByCoordinateOnly() {
        SweepEntry[] entries = {new SweepEntry(3, plain), new SweepEntry(-1, group), new SweepEntry(3, group)};
        // Arrays.sort on objects is stable, so of the two entries at 3, plain, given first, stays
        // before group although they compare equal.
        Arrays.sort(entries);
        assertEquals(-1, entries[0].coordinate, 0);
        assertEquals(0, entries[1].compareTo(entries[2]));
        assertSame(plain, entries[1].node);
    }

    @Test
    public void linearMappingCombinesItsTwoVectors() {
        LinearMapping mapping = new LinearMapping(new PointDouble(1, 2), new PointDouble(10, 20));
        // 2*(1,2) + 0.5*(10,20) = (2+5, 4+10) = (7,14).
        PointDouble p = mapping.map(2, 0.5);
        assertEquals(7, p.getX(), 1e-9);
        assertEquals(14, p.getY(), 1e-9);
        assertSame(mapping, mapping.getProvider().provide());
    }

    @Test
    public void elementWatcherHearsOnlyTheRemovalOfItsEdge() {
        ElementWatcher watcher = new ElementWatcher(root, edge);
        // Removing an unrelated edge leaves the watcher unset.
        root.removeEdge(root.createDefaultEdge(plain, group));
        assertFalse(watcher.isRemoved());
        root.removeEdge(edge);
        assertTrue(watcher.isRemoved());
    }
}
