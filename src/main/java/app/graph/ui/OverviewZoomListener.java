/*
 * Zooms a graph component from mouse wheel events over its overview, keeping the world point under
 * the cursor fixed. It registers itself on the host's canvas when constructed. It reacts only when
 * the overview's parent sets the "Overview.AllowZooming" client property to true.
 */
package app.graph.ui;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.geom.Point2D;

class OverviewZoomListener implements MouseWheelListener {

    GraphHost view;

    public OverviewZoomListener(final GraphHost view) {
        this.view = view;
        view.getCanvas().addMouseWheelListener(this);
    }

    public void mouseWheelMoved(final MouseWheelEvent event) {
        final GraphComponent localView = view.component;
        final Object source = event.getSource();

        if(source instanceof OverviewComponent) {
            final OverviewComponent ov = (OverviewComponent)source;
            final GraphComponent pc = (GraphComponent)ov.getParent();

            final Object property = pc.getClientProperty("Overview.AllowZooming");

            if(Boolean.TRUE.equals(property)) {
                final double cx = ov.toWorldX(event.getX());
                final double cy = ov.toWorldY(event.getY());
                final double oldZoom = localView.getZoom();

                // Block scrolls use the raw wheel rotation; unit scrolls use units to scroll,
                // which scales the rotation by the platform's scroll amount.
                int wheelRotation = 0;
                if(event.getScrollType() == MouseWheelEvent.WHEEL_BLOCK_SCROLL)
                    wheelRotation = event.getWheelRotation();
                if(event.getScrollType() == MouseWheelEvent.WHEEL_UNIT_SCROLL)
                    wheelRotation = event.getUnitsToScroll();

                if(wheelRotation != 0) {
                    Point2D topleftBeforeZooming = localView.getViewPoint();
                    if(wheelRotation > 0) {
                        // Positive rotation zooms out by 1.25, so zoom 2.0 becomes 1.6; negative
                        // rotation zooms in, so 2.0 becomes 2.5.
                        localView.setZoom(oldZoom / 1.25);
                    } else
                        localView.setZoom(oldZoom * 1.25);

                    // The same mouse pixel is mapped again after zooming, and the view point
                    // shifts by the difference so the cursor stays over the same world point.
                    final double ncx = ov.toWorldX(event.getX());
                    final double ncy = ov.toWorldY(event.getY());

                    // keep the point under the mouse in place while zooming
                    localView.setViewPoint(topleftBeforeZooming.getX() + cx - ncx, topleftBeforeZooming.getY() + cy - ncy);

                    view.updateView(localView);

                    // adjust the viewport
                    localView.updateViewport();
                }
            }
        }
    }



}
