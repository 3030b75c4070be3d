package app.graph.ui;

import P.reflect.BranchNode;
import P.reflect.Edge;
import ui.tree.TreeState;

import java.util.ArrayList;
import java.util.List;

/**
 * Moves the edges that belong to a group graph from the graph holding the group node into the
 * group, and keeps the edges it is given; handles its own group and makes a rerouter for others.
 */
public abstract class AbstractEdgeRerouter implements ShapeHandler {
    /** The hierarchy of the group. */
    final TreeState context;
    /** The graph that holds the group node, whose edges are rerouted. */
    final BranchNode graph;
    private final BranchNode group;
    private final List<Edge> edges = new ArrayList<>();

    AbstractEdgeRerouter(BranchNode group) {
        this.group = group;
        this.context = TreeState.of(group);
        this.graph = context.parentOf(group);
    }

    AbstractEdgeRerouter(BranchNode group, Edge edge) {
        this(group);
        addEdge(edge);
    }

    public abstract ShapeHandler createRouter(BranchNode groupNode);

    public abstract void routeEdges(BranchNode groupNode);

    void addEdge(Edge edge) {
        edges.add(edge);
    }

    /** The edges this rerouter keeps: those that connect its group with the rest. */
    public List<Edge> getEdges() {
        return edges;
    }

    public boolean isHit(BranchNode groupNode) {
        return groupNode == group;
    }

    public void handle(BranchNode groupNode) {
        routeEdges(groupNode);
    }

    public ShapeHandler findHandler(BranchNode groupNode) {
        return isHit(groupNode) ? this : createRouter(groupNode);
    }
}
