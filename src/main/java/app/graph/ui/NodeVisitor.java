/*
 * Callback that receives one Component2 node at a time from code walking a set of nodes.
 */
package app.graph.ui;

public interface NodeVisitor {
    void visit(Component2 node);
}
