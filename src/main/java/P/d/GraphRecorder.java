package P.d;

import java.util.ArrayList;
import java.util.List;

import P.reflect.ChildIterator;
import P.reflect.EdgeIterator;
import app.graph.reflect.GraphEvent;
import app.graph.reflect.GraphListener;
import app.graph.ui.GraphView;
import app.graph.ui.RealizerBackup;

/**
 * Records what happens to the graphs it is attached to: their structural events, and copies of the
 * realizers they back up before a change.
 */
public class GraphRecorder implements GraphListener, RealizerBackup {
    private final List<Object> records = new ArrayList<>();

    /** Listens to the graph and becomes its realizer backup. */
    public void attach(GraphView graph) {
        graph.addListener(this);
        graph.setRealizerBackup(this);
    }

    /** Stops listening to the graph and clears its backup reference if it is this one. */
    public void detach(GraphView graph) {
        new DetachListener(this).apply(graph);
    }

    /** The events and realizer copies recorded so far, in order. */
    public List<Object> records() {
        return records;
    }

    public void onGraphEvent(GraphEvent e) {
        records.add(e);
    }

    public void backupRealizers(GraphView graph, EdgeIterator it) {
        for (; it.ok(); it.next()) {
            records.add(graph.edgeRealizerOf(it.edge()).createCopy());
        }
    }

    public void backupRealizers(GraphView graph, ChildIterator it) {
        for (; it.ok(); it.next()) {
            records.add(graph.nodeRealizerOf(it.node()).createCopy());
        }
    }
}
