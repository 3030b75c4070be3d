package app.graph.ui;

import P.reflect.ChildIterator;
import app.layout.algorithm.LayoutParams;

/**
 * Applies a layout to a graph, at once or animated: then the nodes move from their old to their
 * new places in steps, and the graph's views are updated after each step.
 */
public class LayoutRunner {
    private static final int STEPS = 10;
    private boolean animated;

    public void setAnimated(boolean animated) {
        this.animated = animated;
    }

    public void run(GraphView graph, LayoutParams params) {
        Layout layout = params.getLayout();
        if (!layout.canLayout(graph)) {
            return;
        }
        int n = graph.nodeCount();
        double[] from = new double[2 * n];
        for (int i = 0; i < n; i++) {
            from[2 * i] = graph.getNodeCenterX(graph.getNode(i));
            from[2 * i + 1] = graph.getNodeCenterY(graph.getNode(i));
        }
        layout.doLayout(graph);
        if (animated) {
            double[] to = new double[2 * n];
            for (ChildIterator nodes = graph.nodes(); nodes.ok(); nodes.next()) {
                int i = nodes.node().getIndex();
                to[2 * i] = graph.getNodeCenterX(nodes.node());
                to[2 * i + 1] = graph.getNodeCenterY(nodes.node());
            }
            for (int step = 1; step <= STEPS; step++) {
                double t = step / (double) STEPS;
                for (int i = 0; i < n; i++) {
                    graph.setNodeCenter(graph.getNode(i), from[2 * i] + t * (to[2 * i] - from[2 * i]),
                            from[2 * i + 1] + t * (to[2 * i + 1] - from[2 * i + 1]));
                }
                graph.updateLabels();
            }
        }
    }
}
