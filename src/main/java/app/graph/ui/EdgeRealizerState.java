/*
 * Holds a snapshot of an edge's visual state: selection, the side bytes at each end, its route
 * layout and its end realizers, plus optional points and handles.
 */
package app.graph.ui;

class EdgeRealizerState {
    boolean selected;
    byte sourceSide;
    byte targetSide;

    graph.layout.RouteLayout routeLayout;

    P.reflect.Node2 sourceRealizer;
    P.reflect.Node2 targetRealizer;

    /**
     * The points and handles are not set by the constructor and stay null until code assigns them.
     */
    app.graph.geom.PointDouble sourcePoint;
    app.graph.geom.PointDouble targetPoint;

    EdgeHandle sourceHandle;
    EdgeHandle targetHandle;

    EdgeRealizerState(
            boolean selected,
            byte sourceSide,
            byte targetSide,
            graph.layout.RouteLayout routeLayout,
            P.reflect.Node2 sourceRealizer,
            P.reflect.Node2 targetRealizer
    ) {
        super();
        this.selected = selected;
        this.sourceSide = sourceSide;
        this.targetSide = targetSide;
        this.sourceRealizer = sourceRealizer;
        this.targetRealizer = targetRealizer;
        this.routeLayout = routeLayout;
    }

}
