/*
 * Tests the cursor that lists the visible nodes of a NodePortOwner, and checks that Opacity clamps
 * its value. A closed group is replaced by its visible members, recursively. An open group is
 * shown as itself, and its members are hidden.
 */
package ui.tree;

import static org.junit.Assert.assertEquals;

import P.reflect.Node2;
import app.graph.ui.GraphView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class VisibleNodesTest {
    /**
     * Reads the cursor to its end and keeps the nodes in the order it gave them.
     */
    private static List<Node2> walk(NodeCursor cursor) {
        List<Node2> nodes = new ArrayList<>();
        for (; cursor.ok(); cursor.next()) {
            nodes.add(cursor.node());
        }
        return nodes;
    }

    @Test
    public void closedGroupsGiveWayToTheirVisibleMembers() {
        GraphView root = new GraphView();
        TreeState state = new TreeState(root);
        Node2 a = root.createDefaultNode();
        Node2 b = root.createDefaultNode();
        GraphView innerA = state.createChildGraph(a);
        Node2 a1 = innerA.createDefaultNode();
        Node2 a2 = innerA.createDefaultNode();
        GraphView innerA1 = state.createChildGraph(a1);
        Node2 a1x = innerA1.createDefaultNode();
        NodePortOwner owner = new NodePortOwner(state);
        // With every group closed, a is replaced by its members, and a1 is in turn replaced by
        // a1x. b has no inner graph and stays.
        assertEquals(Arrays.asList(a1x, a2, b), walk(owner.visibleNodes()));
        owner.setOpen(a1, true);
        // Opening a1 shows a1 itself in place of a1x.
        assertEquals(Arrays.asList(a1, a2, b), walk(owner.visibleNodes()));
        owner.setOpen(a, true);
        // Once a is open it hides all of its members, whatever state a1 is in.
        assertEquals(Arrays.asList(a, b), walk(owner.visibleNodes()));
        // An empty root graph gives an empty walk.
        assertEquals(Arrays.asList(), walk(new NodePortOwner(new TreeState(new GraphView())).visibleNodes()));
        // g1(x), g2(y), p, h(h1(u), h2(v)), k(k1(w)), q: every visible node once, in order
        GraphView top = new GraphView();
        TreeState tree = new TreeState(top);
        Node2 x = tree.createChildGraph(top.createDefaultNode()).createDefaultNode();
        Node2 y = tree.createChildGraph(top.createDefaultNode()).createDefaultNode();
        Node2 p = top.createDefaultNode();
        GraphView h = tree.createChildGraph(top.createDefaultNode());
        Node2 u = tree.createChildGraph(h.createDefaultNode()).createDefaultNode();
        Node2 v = tree.createChildGraph(h.createDefaultNode()).createDefaultNode();
        // k holds k1, which holds w, so two closed levels both collapse down to w.
        Node2 w = tree.createChildGraph(tree.createChildGraph(top.createDefaultNode()).createDefaultNode()).createDefaultNode();
        Node2 q = top.createDefaultNode();
        assertEquals(Arrays.asList(x, y, p, u, v, w, q), walk(new NodePortOwner(tree).visibleNodes()));
    }

    @Test
    public void opacityStaysBetweenZeroAndOne() {
        Opacity opacity = new Opacity();
        // Values above 1 are clamped to 1, values below 0 are clamped to 0, and values in range
        // are kept exactly.
        opacity.setValue(1.5f);
        assertEquals(1f, opacity.getValue(), 0f);
        opacity.setValue(-0.2f);
        assertEquals(0f, opacity.getValue(), 0f);
        opacity.setValue(0.4f);
        assertEquals(0.4f, opacity.getValue(), 0f);
    }
}
