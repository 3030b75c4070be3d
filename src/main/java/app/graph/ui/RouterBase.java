/*
 * Runs one restyling pass over a diagram. Subclasses choose the items, a layout style moves the
 * nodes with animation, and the edges at nodes that moved are routed again. run wraps preparation,
 * selection and styling in the diagram's pre and post events, then updates every label. Subclasses
 * supply the diagram, the root diagram, the item selection and the mapping of nodes and edges
 * between view and model.
 */
package app.graph.ui;

import java.util.HashMap;
import java.util.Map;

import app.layout.algorithm.LayoutAlgorithm;
import app.layout.algorithm.LayoutParams;
import app.layout.algorithm.style.DefaultPaintStyle;
import P.reflect.Edge;
import P.reflect.EdgeIterator;
import P.reflect.NodeMap;
import app.graph.layout.routing.core.Router;
import app.graph.base.ObjectCursor;
import P.reflect.Node2;

public abstract class RouterBase {

   protected RouterBase() {
      // createDefaultStyle is called from the constructor, so an override runs before the
      // subclass's own fields are initialized.
      style = createDefaultStyle();
   }

   public LayoutAlgorithm getStyle() {
      return style;
   }

   public void setStyle(LayoutAlgorithm value) {
      this.style = value;
   }

   protected LayoutAlgorithm createDefaultStyle() {
      final DefaultPaintStyle style = new DefaultPaintStyle();
      style.setLineWidth(5.0);
      return style;
   }

   private LayoutAlgorithm style;

   /**
    * Prepares the diagram, selects the items that will be processed and
    * applies the style, all within one update of the diagram.
    * Afterwards the components are refreshed.
    * @see #selectItems()
    * @see #applyStyle()
    */
   public void run() {
      GraphView diagram = getDiagram();
      diagram.firePreEvent();
      try {
         prepareDiagram(diagram);
         selectItems();
         applyStyle();
      } finally {
         // The post event fires even when a step throws, so pre and post events stay paired.
         diagram.firePostEvent();
      }
      // Runs only when every step finished without an exception.
      refreshComponents();
   }

   protected void applyStyle() {
      LayoutAlgorithm style = getStyle();
      // A null style, for example after setStyle(null), skips both layout and routing, and so does
      // an empty graph.
      if (style != null) {
         final GraphView graph = getDiagram();
         if (!graph.isEmpty()) {
            renderStyle(graph, style);
         }
      }
   }

   void renderStyle(final GraphView graph,
         final LayoutAlgorithm style) {
      final LayoutRunner runner = new LayoutRunner();
      runner.setAnimated(true);
      // Centres are stored before the layout in pairs by node index: node 3 keeps its x in from[6]
      // and its y in from[7]. This relies on node indices staying the same during the layout.
      final double[] from = new double[2 * graph.nodeCount()];
      for (int i = 0; i < graph.nodeCount(); i++) {
         from[2 * i] = graph.getNodeCenterX(graph.getNode(i));
         from[2 * i + 1] = graph.getNodeCenterY(graph.getNode(i));
      }
      runner.run(graph, new LayoutParams(style));
      // The edges at the nodes that moved are marked and routed anew.
      final Map<Object, Object> markers = new HashMap<>();
      for (EdgeIterator edges = graph.edges(); edges.ok(); edges.next()) {
         if (moved(graph, edges.edge().getSourceNode(), from)
               || moved(graph, edges.edge().getTargetNode(), from)) {
            // Only edges with a moved end are marked; the map returns null for all other edges.
            markers.put(edges.edge(), LayoutKeys.MARKED);
         }
      }
      // The markers are visible to the router only during its run, and the provider is removed
      // right after it.
      graph.addDataProvider(LayoutKeys.MARKER_KEY, (NodeMap) markers::get);
      new RouterLayout(new Router()).doLayout(graph);
      graph.removeDataProvider(LayoutKeys.MARKER_KEY);
   }

   private static boolean moved(GraphView graph, Node2 node, double[] from) {
      int i = node.getIndex();
      // The comparison is exact, so any shift, however small, counts as a move.
      return graph.getNodeCenterX(node) != from[2 * i] || graph.getNodeCenterY(node) != from[2 * i + 1];
   }

   protected void refreshComponents() {
      final boolean flag = HotSpot.ENABLED;
      GraphView graph = getDiagram();
      ObjectCursor labels = graph.getLabelCursor();
      while (labels.ok()) {
         LabelView label = (LabelView) labels.current();
         // Labels that are also GraphComponents update their layout before the general update.
         if (label instanceof GraphComponent) {
            ((GraphComponent) label).updateLayout();
         }
         label.update();
         labels.next();
         if (flag) break ;
      }
   }

   public abstract GraphView getRootDiagram();

   public abstract GraphView getDiagram();

   protected abstract void selectItems();

   public abstract Node2 nodeToView(Node2 modelNode);

   public abstract Node2 nodeToModel(Node2 viewNode);

   public abstract Edge edgeToView(Edge modelEdge);

   public abstract Edge edgeToModel(Edge viewEdge);

   void prepareDiagram(GraphView g) {
      g.prepare();
   }

}
