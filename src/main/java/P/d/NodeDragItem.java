package P.d;

import app.graph.ui.Component2;

import java.awt.datatransfer.Transferable;

/**
 * What an editor view drags: the node realizer to drop, handed over by an ObjectTransferable.
 */
public final class NodeDragItem {
    private final Component2 realizer;

    public NodeDragItem(Component2 realizer) {
        this.realizer = realizer;
    }

    public Component2 getRealizer() {
        return realizer;
    }

    public Transferable toTransferable() {
        return new ObjectTransferable(this);
    }
}
