package P.d;

import P.q.e;
import P.reflect.Edge;
import app.graph.ui.GraphView;

/** Answers for the selected edges of a graph. */
public class Kb {
    private final GraphView graph;

    public Kb(GraphView graph) {
        this.graph = graph;
    }

    boolean P(Edge edge) {
        return graph.isEdgeSelected(edge);
    }

    /** Flags that hold for the selected edges, e.g. to let only their ends move. */
    public e selectedEdges() {
        return new NodeFilter(this);
    }
}
