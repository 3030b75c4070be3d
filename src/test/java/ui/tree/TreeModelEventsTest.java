/*
 * Checks how a TreeDataModel over a TreeState reports graph changes to Swing tree listeners.
 * Changes made outside a batch are reported at once. Changes inside nested pre/post brackets are
 * held until the outermost bracket closes. A sorting comparator moves children to new positions.
 * Recorder turns each event into a short string so a whole sequence can be checked with one
 * equality assertion.
 */
package ui.tree;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import P.reflect.Node2;
import P.reflect.ParentNode;
import app.graph.ui.GraphView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import javax.swing.JTree;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;

import org.junit.Test;

public class TreeModelEventsTest {
    /** Records each event as kind, path and indices. */
    static class Recorder implements TreeModelListener {
        final List<String> log = new ArrayList<>();

        void add(String kind, TreeModelEvent e) {
            // Each entry is the kind letter, the path length and the child indices, so an insert
            // under a two-element path at index 1 logs "I2[1]".
            log.add(kind + Arrays.asList(e.getPath()).size() + Arrays.toString(e.getChildIndices()));
        }

        public void treeNodesChanged(TreeModelEvent e) { add("C", e); }
        public void treeNodesInserted(TreeModelEvent e) { add("I", e); }
        public void treeNodesRemoved(TreeModelEvent e) { add("R", e); }
        public void treeStructureChanged(TreeModelEvent e) { add("S", e); }
    }

    private final GraphView root = new GraphView();
    private final TreeState state = new TreeState(root);
    private final Recorder rec = new Recorder();

    /**
     * The model registers the shared recorder, so every event it fires lands in rec.log.
     */
    private TreeDataModel model(Comparator<Object> order) {
        TreeDataModel model = new TreeDataModel(state, order);
        model.addTreeModelListener(rec);
        return model;
    }

    @Test
    public void changesOutsideABatchReachListenersAtOnce() {
        model(null);
        Node2 group = root.createDefaultNode();
        GraphView inner = state.createChildGraph(group);
        Node2 a = inner.createDefaultNode();
        Node2 b = inner.createDefaultNode();
        inner.replaceNodeRealizer(a, inner.nodeRealizerOf(a).createCopy());
        inner.removeNode(a);
        // The group is inserted under the root (path 1, index 0), then a and b go under the group
        // at 0 and 1. Replacing a's realizer reports a change at 0, and removing a reports a
        // removal at 0.
        assertEquals(Arrays.asList("I1[0]", "I2[0]", "I2[1]", "C2[0]", "R2[0]"), rec.log);
        // The path holds b's ancestors, root and group, but not b itself.
        assertArrayEquals(new Object[] {root, group}, state.pathTo(b));
    }

    @Test
    public void batchesReplayOneEventOrOneStructureChange() {
        TreeDataModel model = model(null);
        Node2 group = root.createDefaultNode();
        GraphView inner = state.createChildGraph(group);
        GraphView deeper = state.createChildGraph(inner.createDefaultNode());
        // Events from setup are dropped, so only events from the batches are counted.
        rec.log.clear();
        root.firePreEvent();
        inner.firePreEvent();
        deeper.createDefaultNode();
        inner.firePostEvent();
        // Closing the inner bracket releases nothing while the root bracket is still open.
        assertEquals(0, rec.log.size());
        root.firePostEvent();
        deeper.firePreEvent();
        deeper.createDefaultNode();
        deeper.createDefaultNode();
        deeper.firePostEvent();
        // The first batch held one insertion and replays it as a plain insert under a
        // three-element path. The second batch held two insertions and comes out as one structure
        // change on a two-element path with no indices.
        assertEquals(Arrays.asList("I3[0]", "S2[]"), rec.log);
        rec.log.clear();
        root.firePreEvent();
        // 501 insertions inside one root bracket are announced only as a single structure change
        // at the root.
        for (int i = 0; i < 501; i++) {
            deeper.createDefaultNode();
        }
        root.firePostEvent();
        assertEquals(Arrays.asList("S1[]"), rec.log);
        // The children are 1 from the first batch, 2 from the second and 501 from the third, 504
        // in all.
        assertEquals(504, model.getChildCount(inner.getNode(0)));
    }

    @Test
    public void sortedModelsMoveAChangedNodeAndRegroupsReannounceMembers() {
        // Children are ordered by their node text.
        TreeDataModel model = model(Comparator.comparing(n -> root.getNodeText((Node2) n)));
        Node2 a = root.createLabeledNodeAt(0, 0, "a");
        Node2 b = root.createLabeledNodeAt(0, 0, "b");
        JTree tree = new JTree(model);
        // Row 0 is the root, so row 1 is the first child in sorted order.
        assertEquals(a, tree.getPathForRow(1).getLastPathComponent());
        root.setNodeText(a, "c");
        // a and b are inserted at 0 and 1. Renaming a to "c" removes it from 0 and inserts it
        // again at 1, after b.
        assertEquals(Arrays.asList("I1[0]", "I1[1]", "R1[0]", "I1[1]"), rec.log);
        assertEquals(b, tree.getPathForRow(1).getLastPathComponent());
        assertEquals(a, tree.getPathForRow(2).getLastPathComponent());

        rec.log.clear();
        Node2 group = root.createLabeledNodeAt(0, 0, "g");
        GraphView inner = state.createChildGraph(group);
        inner.createDefaultNode();
        state.createChildGraph(inner.createDefaultNode()).createDefaultNode();
        rec.log.clear();
        // The event is handed to the batcher directly. It removes the group's two members (each at
        // index 0), inserts them again at 0 and 1, and then inserts the nested member under a
        // three-element path.
        model.batcher.onChange(new TreeChangeEvent(8, new ParentNode(inner), group));
        assertEquals(Arrays.asList("R2[0]", "R2[0]", "I2[0]", "I2[1]", "I3[0]"), rec.log);
    }
}
