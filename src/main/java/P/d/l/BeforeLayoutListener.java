package P.d.l;

import app.graph.ui.GraphView;

/** Is told that a layout is about to change the graph. */
public interface BeforeLayoutListener {
    void beforeLayout(GraphView graph);
}
