package app.graph.ui;

/**
 * A view that can also refresh what it shows around the graph.
 */
public interface UpdatableLabelView extends LabelView {
    void refresh();
}
