/*
 * Checks that binding a TreeController copies the selections already in nested graphs into a Swing
 * selection model as tree paths. After binding, the selection model follows later selects,
 * deselects and node removals.
 */
package ui.tree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import P.reflect.Node2;
import app.graph.ui.GraphView;

import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreePath;

import org.junit.Test;

public class TreeSelectionSyncTest {
    @Test
    public void bindGathersSelectedNodesAndFollowsTheGraphs() {
        GraphView root = new GraphView();
        TreeState state = new TreeState(root);
        Node2 group = root.createDefaultNode();
        GraphView inner = state.createChildGraph(group);
        Node2 member = inner.createDefaultNode();
        Node2 other = root.createDefaultNode();
        inner.setSelected(member, true);
        DefaultTreeSelectionModel selection = new DefaultTreeSelectionModel();
        new TreeController(state, selection).bind();
        // A selected member of an inner graph is shown as the path root, group, member.
        assertTrue(selection.isPathSelected(new TreePath(new Object[] {root, group, member})));
        root.setSelected(other, true);
        assertEquals(2, selection.getSelectionCount());
        // Removing a selected node also drops its path from the selection.
        inner.removeNode(member);
        assertEquals(1, selection.getSelectionCount());
        root.setSelected(other, false);
        assertTrue(selection.isSelectionEmpty());
    }
}
