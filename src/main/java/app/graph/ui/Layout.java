package app.graph.ui;

import app.graph.layout.LayoutContext;

/**
 * A layout algorithm: tells whether it can lay out a graph and lays it out.
 */
public interface Layout {
    boolean canLayout(LayoutContext layoutContext);

    void doLayout(LayoutContext layoutContext);
}
