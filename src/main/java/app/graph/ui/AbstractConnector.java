package app.graph.ui;

import P.reflect.ChildIterator;
import P.reflect.Edge;
import P.reflect.Node2;
import app.layout.Layouter;
import ui.tree.TreeState;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A run over a diagram and its model: keeps the nodes selected in the diagram when it is built and
 * maps nodes and edges between diagram and model by their index.
 */
public abstract class AbstractConnector extends RouterBase {
    protected final Set selectedNodes = new LinkedHashSet();
    private final GraphView diagram;
    private final Layouter layouter;
    private final GraphView model;

    protected AbstractConnector(GraphView diagram, Layouter layouter, GraphView model) {
        this.diagram = diagram;
        this.layouter = layouter;
        this.model = model;
        for (ChildIterator nodes = diagram.getSelectedNodes(); nodes.ok(); nodes.next()) {
            selectedNodes.add(nodes.node());
        }
    }

    public Layouter getLayouter() {
        return layouter;
    }

    /** The root of the diagram's group hierarchy, or the diagram itself. */
    public GraphView getRootDiagram() {
        TreeState hierarchy = diagram.getDecorator();
        return hierarchy == null ? diagram : hierarchy.getRoot();
    }

    public GraphView getDiagram() {
        return diagram;
    }

    public Node2 nodeToView(Node2 modelNode) {
        return diagram.getNode(modelNode.getIndex());
    }

    public Node2 nodeToModel(Node2 viewNode) {
        return model.getNode(viewNode.getIndex());
    }

    public Edge edgeToView(Edge modelEdge) {
        return diagram.getEdge(modelEdge.getIndex());
    }

    public Edge edgeToModel(Edge viewEdge) {
        return model.getEdge(viewEdge.getIndex());
    }
}
