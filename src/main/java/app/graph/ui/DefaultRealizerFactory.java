/*
 * Copies graph elements between GraphViews: each new node or edge carries a copy of its
 * prototype's realizer, and copy() duplicates a whole graph, recording each original with its copy
 * in the given maps.
 */
package app.graph.ui;

import P.reflect.BranchNode;
import P.reflect.ChildIterator;
import P.reflect.Edge;
import P.reflect.EdgeIterator;
import P.reflect.Node2;
import app.graph.algo.Layouter;

import java.util.HashMap;
import java.util.Map;

/**
 * Copies nodes and edges between GraphViews, each copy with a copy of its original's realizer.
 */
public class DefaultRealizerFactory implements Layouter {
    public Node2 createNode(BranchNode graph, Node2 prototype) {
        // Both graphs must be GraphViews; the prototype's own graph supplies the realizer that is
        // copied.
        GraphView from = (GraphView) prototype.getGraph();
        return ((GraphView) graph).createNode(from.nodeRealizerOf(prototype).createCopy());
    }

    public Edge createEdge(BranchNode graph, Node2 source, Node2 target, Edge prototype) {
        GraphView from = (GraphView) prototype.getGraph();
        return ((GraphView) graph).createEdgeWith(source, target, from.edgeRealizerOf(prototype).createCopy());
    }

    public BranchNode root() {
        return new GraphView();
    }

    public void copy(BranchNode sourceGraph, BranchNode targetGraph) {
        // The maps are fresh here, so the caller gets no record of which copy belongs to which
        // original.
        copy(sourceGraph, targetGraph, new HashMap(), new HashMap());
    }

    public void copy(BranchNode sourceGraph, BranchNode targetGraph, Map nodeMap, Map edgeMap) {
        // Nodes go first so that each edge's copy can find its copied ends in nodeMap.
        for (ChildIterator nodes = sourceGraph.nodes(); nodes.ok(); nodes.next()) {
            nodeMap.put(nodes.node(), createNode(targetGraph, nodes.node()));
        }
        for (EdgeIterator edges = sourceGraph.edges(); edges.ok(); edges.next()) {
            Edge edge = edges.edge();
            edgeMap.put(edge, createEdge(targetGraph, (Node2) nodeMap.get(edge.getSourceNode()),
                    (Node2) nodeMap.get(edge.getTargetNode()), edge));
        }
    }
}
