package app.graph.ui;

/**
 * A view registered with a graph: it is told to show the graph anew, whole or in a region.
 */
public interface LabelView {
    void update();

    void update(double x, double y, double width, double height);
}
