package app.graph.ui;

import java.awt.Rectangle;

/**
 * Private image rendering animation.
 */
final class ImageRenderer extends Animation {
	private final Painter painter;
	private final GraphView graph;
	private final boolean smooth;
	private final BoundsTracker boundsTracker;
	private final GraphComponent view;
        private ImageCache image;

        public ImageRenderer(Painter painter, GraphView graph,
        	boolean smooth, ChangeCallback cb, long runTime,
        	BoundsTracker boundsTracker, GraphComponent view)
	{
        	super(cb, runTime);
        	this.painter = painter;
		this.graph = graph;
        	this.smooth = smooth;
        	this.boundsTracker = boundsTracker;
        	this.view = view;
		}

	public void start()
	{
		// The snapshot area is grown by 10 on every side, so 40 by 20 becomes 60 by 40.
		Rectangle bounds = new Rectangle(painter.getBounds());
		bounds.grow(10, 10);
		// The third argument is a quarter of the larger side, capped at 16. For 60 by 40 it is
		// max(15, 10), which is 15.
		image = ImageCache.create(ImageRendering.render(painter, bounds, view), bounds,
			Math.min(16, Math.max((int)Math.rint(bounds.getWidth()/4),
			(int)Math.rint(bounds.getHeight()/4))), smooth);
		// The image is registered with the graph and tracker before super.start, so the first
		// step already has a target.
		graph.addViewListener(image);

		if (boundsTracker != null) {
			boundsTracker.addOverlay(image);
		}

		super.start();
	}

	public void step(double state)
	{
		image.step(state);
	}

	public void stop()
	{
		if (boundsTracker != null) {
			// The image is unregistered from the tracker and graph before it is cleared.
			boundsTracker.removeOverlay(image);
		}

		graph.removeViewListener(image);
		image = null;
		super.stop();
	}
}
