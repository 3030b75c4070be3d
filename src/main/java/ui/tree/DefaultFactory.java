package ui.tree;

import P.reflect.BranchNode;
import P.reflect.Node2;
import app.graph.ui.Component2;
import app.graph.ui.GraphView;

/**
 * Keeps the groups of a hierarchy laid out: a group whose content changes gets a ResizableLayer
 * (made from its old realizer) when it has none, and is marked for a new layout.
 */
class DefaultFactory implements TreeEventSink {
    public void onChange(TreeChangeEvent change) {
        Object container = change.getContainer();
        Node2 group = container instanceof Node2 ? (Node2) container : null;
        if (container instanceof BranchNode) {
            TreeState tree = TreeState.of((BranchNode) container);
            group = tree == null ? null : tree.nodeOf((BranchNode) container);
        }
        if (group == null || !(group.getGraph() instanceof GraphView)) {
            return;
        }
        GraphView graph = (GraphView) group.getGraph();
        Component2 realizer = graph.nodeRealizerOf(group);
        if (!(realizer instanceof Layoutable)) {
            realizer = new ResizableLayer(realizer);
            graph.replaceNodeRealizer(group, realizer);
        }
        ((Layoutable) realizer).setDirty(true);
    }
}
