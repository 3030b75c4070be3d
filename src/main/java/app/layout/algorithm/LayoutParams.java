package app.layout.algorithm;

/**
 * What a layout run applies: the layout algorithm.
 */
public class LayoutParams {
    private final app.graph.ui.Layout layout;

    public LayoutParams(app.graph.ui.Layout layout) {
        this.layout = layout;
    }

    public app.graph.ui.Layout getLayout() {
        return layout;
    }
}
