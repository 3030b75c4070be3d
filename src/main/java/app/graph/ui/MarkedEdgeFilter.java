/*
 * Answers getBool with true only when the map's value for the object is the very LayoutKeys.MARKED
 * instance, since the comparison is by reference and not by equals.
 */
package app.graph.ui;

class MarkedEdgeFilter extends app.graph.util.DataAdapter {
  private final P.reflect.NodeMap markedInterEdges;
  private final RouterLayout layout;

  MarkedEdgeFilter(RouterLayout layout, P.reflect.NodeMap markedInterEdges) {
    super();
    this.layout = layout;
    this.markedInterEdges = markedInterEdges;
  }

  public boolean getBool(Object obj) {
    return this.markedInterEdges.get(obj) == LayoutKeys.MARKED;
  }
}
