package ui.tree;

import P.reflect.BranchNode;
import P.reflect.Node2;
import app.graph.reflect.GraphEvent;
import app.graph.reflect.GraphListener;
import app.graph.ui.SelectionEvent;
import app.graph.ui.TreeContext;

import java.util.ArrayList;

import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * Keeps the selection of a tree over a group hierarchy in step with the selection of its graphs.
 */
public class TreeController {
    private final TreeState hierarchy;
    private final TreeSelectionModel selection;
    private final Context context = new Context();

    public TreeController(TreeState hierarchy, TreeSelectionModel selection) {
        this.hierarchy = hierarchy;
        this.selection = selection;
    }

    static GraphListener getContext(TreeController owner) {
        return owner.context;
    }

    /** Binds every graph of the hierarchy to this controller and selects the nodes selected there. */
    public void bind() {
        ArrayList selected = new ArrayList();
        hierarchy.visitBranches(new SelectionCollector(this, selected));
        for (Object node : selected) {
            selection.addSelectionPath(new TreePath(hierarchy.pathTo(node, true)));
        }
    }

    /** Follows the selection of the graphs and drops removed nodes. */
    private class Context implements TreeContext, GraphListener {
        public void onGraph2DSelectionEvent(SelectionEvent e) {
            if (e.getSubject() instanceof Node2) {
                Node2 node = (Node2) e.getSubject();
                TreePath path = new TreePath(hierarchy.pathTo(node, true));
                if (e.getGraph().isNodeSelected(node)) {
                    selection.addSelectionPath(path);
                } else {
                    selection.removeSelectionPath(path);
                }
            }
        }

        public void onGraphEvent(GraphEvent e) {
            if (e.getType() == GraphEvent.NODE_REMOVED) {
                TreePath parent = new TreePath(hierarchy.pathTo((BranchNode) e.getGraph()));
                selection.removeSelectionPath(parent.pathByAddingChild(e.getData()));
            }
        }
    }
}
