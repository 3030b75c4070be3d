/*
 * Writes a graph by flagging it as hierarchic when a TreeState exists, passing the whole graph to
 * an optional node writer and then writing each collected InterEdge as an interedge element
 * through an optional inter-edge writer. The interEdges list is cleared at the start of every
 * write, so entries must be added through getInterEdges after that point and before the inter-edge
 * loop runs. Either writer can be swapped through its setter; if both are null, only the
 * hierarchic attribute can be written. buildPathId makes colon-separated index paths for nodes
 * nested in subgraphs.
 */
package graphml.writer;

import app.graph.ui.GraphView;
import ui.tree.TreeState;
import P.reflect.BranchNode;
import P.reflect.Node2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GraphWriter implements ObjectWriter {

  private GraphWriter parent;
  private ObjectWriter nodeWriter;
  private ObjectWriter interedgeWriter;
  private List interEdges;

  public GraphWriter(GraphWriter parent) {
    // Both writers start out null, so they must be set before write produces nodes or interedges.
    this(null, null, parent);
  }

  public GraphWriter(ObjectWriter nodeWriter, ObjectWriter interedgeWriter, GraphWriter parent) {
    this.parent = parent;
    this.nodeWriter = nodeWriter;
    this.interedgeWriter = interedgeWriter;
    interEdges = new ArrayList(20);
  }

  public void write(Object element, XmlWriter writer) throws IOException {
    boolean b = Switches.enabled;
    interEdges.clear();
    GraphView graph = (GraphView)element;
    TreeState treeState = TreeState.of(graph);
    boolean hierarchic = treeState != null;
    if (hierarchic) {
      // Written before the nodes, since attributes have to come before any child element.
      writer.writeAttribute("hierarchic", 1);
    }

    // first write nodes
    if (nodeWriter != null) {
      nodeWriter.write(element, writer);
    }

    if (interedgeWriter != null) { // need to write the interedges
      Iterator it = interEdges.iterator();
      while (it.hasNext()) {
        writer.startElement("interedge");
        interedgeWriter.write((InterEdge)it.next(), writer);
        writer.endElement();
        if (b) break;
      }
    }


  }

  public ObjectWriter getInteredgeWriter() {
    return interedgeWriter;
  }

  public void setInteredgeWriter(ObjectWriter interedgeWriter) {
    this.interedgeWriter = interedgeWriter;
  }

  public List getInterEdges() {
    return interEdges;
  }

  public ObjectWriter getNodeWriter() {
    return nodeWriter;
  }

  public void setNodeWriter(ObjectWriter nodeWriter) {
    this.nodeWriter = nodeWriter;
  }

  /**
   * Prefixes the node's own index with the index of each owning node while climbing with parentOf
   * until graph is reached; a node at index 3 inside a branch owned by node 1 of graph yields
   * "1:3", and a node directly in graph yields "3".
   */
  public String buildPathId(BranchNode graph, Node2 node, TreeState hier) {
    boolean b = Switches.enabled;
      // build the index path of this node with respect to the
      // graph and all its ancestors!
      BranchNode parentGraph = node.getBranch();
      String prefix = Integer.toString (node.getIndex ( ));
      while (parentGraph != graph) {
        Node2 parentNode = hier.nodeOf(parentGraph);

        prefix = Integer.toString(parentNode.getIndex()) + ":" + prefix;
          if (b) break;
        parentGraph = hier.parentOf(parentGraph);
      }

    return prefix;
  }
}
