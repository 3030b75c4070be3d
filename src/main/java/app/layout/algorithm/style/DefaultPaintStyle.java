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
 * predecessors (cycles are cut where the walk meets them), the nodes of a layer stand in a row,
 * edges run straight and, in a GraphView, are drawn with the style's line width.
 */
public class DefaultPaintStyle implements LayoutAlgorithm {
    static final double SPACING = 80;
    private boolean antialiased;
    private double lineWidth = 1;
    private boolean showLabels;
    private boolean smoothEdges;

    public void setAntialiased(boolean antialiased) {
        this.antialiased = antialiased;
    }

    public void setLineWidth(double lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setShowLabels(boolean showLabels) {
        this.showLabels = showLabels;
    }

    public void setSmoothEdges(boolean smoothEdges) {
        this.smoothEdges = smoothEdges;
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
        List<Integer> filled = new ArrayList<>();
        for (ChildIterator nodes = graph.nodes(); nodes.ok(); nodes.next()) {
            int l = layer[nodes.node().getIndex()];
            while (filled.size() <= l) {
                filled.add(0);
            }
            NodeLayout node = graph.asNodeItem(nodes.node());
            node.setLocation(filled.get(l) * SPACING - node.getWidth() / 2, l * SPACING - node.getHeight() / 2);
            filled.set(l, filled.get(l) + 1);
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
