/*
 * Adapts an ObjectFilter to the Filter interface, deciding each object through
 * ObjectFilter.accepts together with the graph view fixed at construction.
 */
package app.graph.ui;

class GraphNodeFilter implements app.graph.util.Filter {
  private final GraphView graph;
  private final ObjectFilter filter;

  GraphNodeFilter(ObjectFilter filter, GraphView graph) {
    this.filter = filter;
    this.graph = graph;
  }

  public boolean accept(Object obj) {
    return ObjectFilter.accepts(this.filter, obj, this.graph);
  }
}
