/*
 * Backs up realizers of a GraphView for the elements given by either an edge iterator or a child
 * iterator.
 */
package app.graph.ui;

public interface RealizerBackup {
    void backupRealizers(GraphView pc, P.reflect.EdgeIterator it);
    void backupRealizers(GraphView pc, P.reflect.ChildIterator it);

}
