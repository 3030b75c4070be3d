package app.layout.algorithm;

import app.graph.ui.Layout;

/**
 * What a layout run applies: the layout algorithm.
 */
public class LayoutParams {
    private final Layout layout;

    public LayoutParams(Layout layout) {
        this.layout = layout;
    }

    public Layout getLayout() {
        return layout;
    }
}
