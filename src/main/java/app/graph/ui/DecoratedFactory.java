package app.graph.ui;

import P.reflect.BranchNode;
import P.reflect.Edge;
import P.reflect.Node2;
import app.graph.algo.Layouter;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Copies nodes and edges into the graphs registered with it and records the copies; a view it is
 * attached to keeps its graph registered when the graph is replaced.
 */
public class DecoratedFactory {
    private final Layouter copier = new DefaultRealizerFactory();
    private final Set<GraphView> graphs = new LinkedHashSet<>();
    private final List<Object> made = new ArrayList<>();

    /** Registers the view's graph now and whenever the view shows another one. */
    public void attach(GraphComponent view) {
        view.addPropertyChangeListener(new GraphChangeListener(this));
        addGraph(view.getGraph());
    }

    /** A copy factory that copies through this one and leaves the rest to the inner factory. */
    public Layouter decorate(Layouter innerFactory) {
        return new FactoryDecorator(this, innerFactory);
    }

    void addGraph(GraphView graph) {
        graphs.add(graph);
    }

    void removeGraph(GraphView graph) {
        graphs.remove(graph);
    }

    public Set<GraphView> getGraphs() {
        return graphs;
    }

    /** The copies made into registered graphs that are still there. */
    public List<Object> getCopies() {
        return made;
    }

    /** Forgets the copies that are no longer in a registered graph. */
    void refresh() {
        made.removeIf(o -> !graphs.contains(o instanceof Node2 ? ((Node2) o).getGraph() : ((Edge) o).getGraph()));
    }

    Node2 copyNode(BranchNode graph, Node2 prototype) {
        return record(graph, copier.createNode(graph, prototype));
    }

    Edge copyEdge(BranchNode graph, Node2 source, Node2 target, Edge prototype) {
        return record(graph, copier.createEdge(graph, source, target, prototype));
    }

    private <T> T record(BranchNode graph, T copy) {
        if (graphs.contains(graph)) {
            made.add(copy);
        }
        return copy;
    }
}
