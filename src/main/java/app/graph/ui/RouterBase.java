package app.graph.ui;

import app.layout.algorithm.LayoutAlgorithm;
import app.layout.algorithm.LayoutParams;
import app.layout.algorithm.style.DefaultPaintStyle;
import P.reflect.Edge;
import app.graph.base.ObjectCursor;
import P.reflect.Node2;

public abstract class RouterBase {

   /**
    * This calls an overridable method before subclass fields are initialized, so overrides must
    * not depend on subclass state.
    */
   protected RouterBase() {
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
      style.setAntialiased(true);
      style.setLineWidth(5.0);
      style.setShowLabels(true);
      style.setSmoothEdges(true);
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
      GraphView mdlGraph = getDiagram();
      mdlGraph.firePreEvent();
      try {
         prepareDiagram(mdlGraph);
         selectItems();
         applyStyle();
      } finally {
         mdlGraph.firePostEvent();
      }
      refreshComponents();
   }

   /**
    * Skips the layout when no style is set or the diagram is empty.
    */
   protected void applyStyle() {
      LayoutAlgorithm style = getStyle();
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
      // The layout is applied as an animation.
      runner.setAnimated(true);
      runner.run(graph, new LayoutParams(style));
   }

   protected void refreshComponents() {
      final boolean flag = HotSpot.ENABLED;
      GraphView graph = getDiagram();
      ObjectCursor labels = graph.getLabelCursor();
      while (labels.ok()) {
         LabelView label = (LabelView) labels.current();
         // GraphComponent labels recompute their layout before the update applied to every label.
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
      g.setAllSelected(false);
   }

}
