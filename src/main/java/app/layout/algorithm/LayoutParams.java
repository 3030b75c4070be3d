package app.layout.algorithm;

/**
 * What a layout run applies: the layout algorithm.
 */
public class LayoutParams {
    private final LayoutAlgorithm layout;

    public LayoutParams(LayoutAlgorithm layout) {
        this.layout = layout;
    }

    public LayoutAlgorithm getLayout() {
        return layout;
    }
}
