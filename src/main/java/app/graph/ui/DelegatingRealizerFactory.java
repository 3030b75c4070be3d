/*
 * Wraps the Layouter held by a RealizerFactoryHolder, or a DefaultRealizerFactory when the holder
 * has none, and forwards every call to it. Node and edge creation also report each prototype,
 * together with the element created from it, to the holder. root and both copy methods pass
 * straight through without recording.
 */
package app.graph.ui;

import java.util.Map;

final class DelegatingRealizerFactory implements graph.util.Layouter {
    private final RealizerFactoryHolder holder;

    private final app.graph.algo.Layouter delegate;

    DelegatingRealizerFactory(final RealizerFactoryHolder holder) {
        this.holder = holder;
        final app.graph.algo.Layouter delegate = holder.factory;
        // The delegate is chosen once here, so a factory assigned to the holder afterwards is not
        // used by this instance.
        this.delegate = delegate == null ? defaultRealizerFactory() : delegate;
    }

    public P.reflect.Node2 createNode(final P.reflect.BranchNode graph, final P.reflect.Node2 prototype) {
        final P.reflect.Node2 node = delegate.createNode(graph, prototype);
        holder.record(prototype, node);
        return node;
    }

    public P.reflect.Edge createEdge(final P.reflect.BranchNode g, final P.reflect.Node2 source,
                                final P.reflect.Node2 target, final P.reflect.Edge prototype) {
        final P.reflect.Edge edge = delegate.createEdge(g, source, target, prototype);
        holder.record(prototype, edge);
        return edge;
    }

    public P.reflect.BranchNode root() {
        return delegate.root();
    }

    public void copy(final P.reflect.BranchNode sourceGraph, final P.reflect.BranchNode targetGraph) {
        delegate.copy(sourceGraph, targetGraph);
    }

    public void copy(final P.reflect.BranchNode sourceGraph, final P.reflect.BranchNode targetGraph, final Map nodeMap, final Map edgeMap) {
        delegate.copy(sourceGraph, targetGraph, nodeMap, edgeMap);
    }

    private static app.graph.algo.Layouter defaultRealizerFactory() {
        return new DefaultRealizerFactory();
    }
}
