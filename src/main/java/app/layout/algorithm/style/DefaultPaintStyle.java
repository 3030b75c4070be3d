package app.layout.algorithm.style;

import P.reflect.ChildIterator;
import P.reflect.Edge;
import P.reflect.EdgeIterator;
import P.reflect.Node2;
import app.graph.LineStyle;
import app.graph.layout.LayoutContext;
import app.graph.layout.NodeLayout;
import app.graph.ui.GraphView;
import app.layout.algorithm.LayoutAlgorithm;

import java.util.ArrayList;
import java.util.List;

/**
 * A layered layout with a drawing style: each node goes one layer below the deepest of its
 * predecessors (cycles are cut where the walk meets them), the nodes of a layer stand side by side
 * in a row as high as its highest node, rows and nodes a gap apart; edges run straight and, in a
 * GraphView, are drawn with the style's line width.
 */
public class DefaultPaintStyle implements LayoutAlgorithm {
    /** The gap between neighbouring nodes of a layer and between neighbouring layers. */
    static final double SPACING = 80;
    private double lineWidth = 1;

    public void setLineWidth(double lineWidth) {
        this.lineWidth = lineWidth;
    }

    public boolean canLayout(LayoutContext layoutContext) {
        return true;
    }

    public void doLayout(LayoutContext graph) {
        int[] layer = new int[graph.nodeCount()];
        int[] state = new int[layer.length];
        for (ChildIterator nodes = graph.nodes(); nodes.ok(); nodes.next()) {
            layerOf(nodes.node(), layer, state);
        }
        // per layer: the height of its highest node, its top and the left of its next node
        List<double[]> rows = new ArrayList<>();
        for (ChildIterator nodes = graph.nodes(); nodes.ok(); nodes.next()) {
            int l = layer[nodes.node().getIndex()];
            while (rows.size() <= l) {
                rows.add(new double[3]);
            }
            rows.get(l)[0] = Math.max(rows.get(l)[0], graph.asNodeItem(nodes.node()).getHeight());
        }
        for (int l = 1; l < rows.size(); l++) {
            rows.get(l)[1] = rows.get(l - 1)[1] + rows.get(l - 1)[0] + SPACING;
        }
        for (ChildIterator nodes = graph.nodes(); nodes.ok(); nodes.next()) {
            double[] row = rows.get(layer[nodes.node().getIndex()]);
            NodeLayout node = graph.asNodeItem(nodes.node());
            node.setLocation(row[2], row[1] + (row[0] - node.getHeight()) / 2);
            row[2] += node.getWidth() + SPACING;
        }
        for (EdgeIterator edges = graph.edges(); edges.ok(); edges.next()) {
            Edge edge = edges.edge();
            graph.resetEdge(edge);
            if (graph instanceof GraphView) {
                ((GraphView) graph).edgeRealizerOf(edge).setLineStyle(new LineStyle((float) lineWidth, (byte) 0));
            }
        }
    }

    /** Depth of the longest path into the node; state 1 marks the walk's path, 2 a finished node. */
    private static int layerOf(Node2 node, int[] layer, int[] state) {
        int i = node.getIndex();
        if (state[i] == 0) {
            state[i] = 1;
            for (EdgeIterator in = node.inEdges(); in.ok(); in.next()) {
                Node2 pred = in.edge().getSourceNode();
                if (state[pred.getIndex()] != 1) {
                    layer[i] = Math.max(layer[i], layerOf(pred, layer, state) + 1);
                }
            }
            state[i] = 2;
        }
        return layer[i];
    }
}
