package app.graph.ui;

/**
 * An edge realizer that draws its edge as straight segments through its bends.
 */
public class DefaultEdgeRealizer extends LayoutGraph {
    public DefaultEdgeRealizer() {
    }

    public DefaultEdgeRealizer(LayoutGraph source) {
        super(source);
    }

    public LayoutGraph createCopy(LayoutGraph source) {
        return new DefaultEdgeRealizer(source);
    }
}
