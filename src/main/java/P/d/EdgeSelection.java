package P.d;

import P.q.DataMap;
import P.reflect.Edge;
import app.graph.ui.GraphView;

/** Answers for the selected edges of a graph. */
public class EdgeSelection {
    private final GraphView graph;

    public EdgeSelection(GraphView graph) {
        this.graph = graph;
    }

    boolean isSelected(Edge edge) {
        return graph.isEdgeSelected(edge);
    }

    /** Flags that hold for the selected edges, e.g. to let only their ends move. */
    public DataMap selectedEdges() {
        return new NodeFilter(this);
    }
}
