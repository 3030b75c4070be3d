package app.graph.ui;

import P.reflect.EdgeIterator;

import java.util.ArrayList;
import java.util.List;

/**
 * A cursor over the bends of all edges of a graph, edge by edge.
 */
public class AllBendsCursor extends BendCursor {
    public AllBendsCursor(GraphView graph) {
        super(collect(graph));
    }

    private static List<Bend> collect(GraphView graph) {
        List<Bend> bends = new ArrayList<>();
        for (EdgeIterator edges = graph.edges(); edges.ok(); edges.next()) {
            for (BendCursor bc = graph.edgeRealizerOf(edges.edge()).bends(); bc.ok(); bc.next()) {
                bends.add(bc.bend());
            }
        }
        return bends;
    }
}
