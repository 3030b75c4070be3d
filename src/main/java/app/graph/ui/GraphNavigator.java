package app.graph.ui;

import P.reflect.ChildIterator;
import P.reflect.EdgeIterator;
import P.reflect.Node2;
import app.graph.layout.Navigator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Steps from a node of a graph to its neighbours, keeping to a scope of nodes when one is given
 * (null: all nodes). A node whose generic realizer has a navigator steps with that one.
 */
public class GraphNavigator implements Navigator {
    private final GraphView graph;
    private final Collection<Node2> scope;

    public GraphNavigator(GraphView graph, Collection<Node2> scope) {
        this.graph = graph;
        this.scope = scope;
    }

    public GraphView getGraph() {
        return graph;
    }

    public ChildIterator successors(Node2 node) {
        if (navigatorOf(node) != null) {
            return navigatorOf(node).successors(node);
        }
        List<Node2> result = new ArrayList<>();
        for (EdgeIterator it = node.outEdges(); it.ok(); it.next()) {
            add(result, it.edge().getTargetNode());
        }
        return new ChildIterator(result);
    }

    public ChildIterator predecessors(Node2 node) {
        if (navigatorOf(node) != null) {
            return navigatorOf(node).predecessors(node);
        }
        List<Node2> result = new ArrayList<>();
        for (EdgeIterator it = node.inEdges(); it.ok(); it.next()) {
            add(result, it.edge().getSourceNode());
        }
        return new ChildIterator(result);
    }

    private Navigator navigatorOf(Node2 node) {
        Component2 realizer = graph.nodeRealizerOf(node);
        return realizer instanceof GenericNode ? ((GenericNode) realizer).config.navigator : null;
    }

    private void add(List<Node2> result, Node2 node) {
        if (scope == null || scope.contains(node)) {
            result.add(node);
        }
    }
}
