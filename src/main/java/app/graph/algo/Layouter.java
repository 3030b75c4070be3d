package app.graph.algo;

import P.reflect.BranchNode;
import P.reflect.Edge;
import P.reflect.Node2;

import java.util.Map;

/**
 * Copies nodes and edges from one graph into another.
 */
public interface Layouter {
    /** Creates in graph a copy of the prototype node of another graph. */
    Node2 createNode(BranchNode graph, Node2 prototype);

    /** Creates in graph a copy of the prototype edge between the given (copied) ends. */
    Edge createEdge(BranchNode graph, Node2 source, Node2 target, Edge prototype);

    /** A new, empty graph of the kind this factory fills. */
    BranchNode root();

    /** Copies all of sourceGraph into targetGraph. */
    void copy(BranchNode sourceGraph, BranchNode targetGraph);

    /** Copies all of sourceGraph into targetGraph and records each original with its copy. */
    void copy(BranchNode sourceGraph, BranchNode targetGraph, Map nodeMap, Map edgeMap);
}
