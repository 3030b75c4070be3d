package app.graph.ui;

import P.reflect.Node2;

/**
 * A node of a GraphView together with its realizer.
 */
public class RealizedNode extends Node2 {
    Component2 realizer;

    public RealizedNode(GraphView graph, Component2 realizer) {
        super(graph);
        this.realizer = realizer;
        realizer.setNode(this);
    }
}
