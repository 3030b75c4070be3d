package app.graph.ui;

class GraphNodeFilter implements app.graph.util.Filter {
  private final GraphView graph;
  private final ObjectFilter this$0;

  GraphNodeFilter(ObjectFilter filter, GraphView graph) {
    this.this$0 = filter;
    this.graph = graph;
  }

  /**
   * Acceptance is decided entirely by the owning filter for this graph.
   */
  public boolean accept(Object obj) {
    return ObjectFilter.accepts(this.this$0, obj, this.graph);
  }
}
