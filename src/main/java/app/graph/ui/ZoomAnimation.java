/*
 * Animates the view's zoom from its value at start to a target by interpolating in log2 space, so
 * each equal step in state scales the zoom by the same factor. Every step also drops the tracker's
 * cached bounds.
 */
package app.graph.ui;

/**
 * Private zooming animation.
 */
final class ZoomAnimation extends Animation {
	private static final double LOG2 = Math.log(2);

	private final GraphComponent view;
	private final double targetZoom;
	private final BoundsTracker boundsTracker;

	private final double targetLog;
	private double startZoom;
	private double startLog;

	public ZoomAnimation(
		GraphComponent view, double targetZoom, ChangeCallback cb, long runTime,
		BoundsTracker boundsTracker)
	{
		super(cb, runTime);
		this.view = view;
		this.targetZoom = targetZoom;
		this.boundsTracker = boundsTracker;

		targetLog = Math.log(targetZoom)/LOG2;
		startZoom = view.getZoom();
	}

	public void start()
	{
		// The zoom is read again here, so restore returns to the value at start rather than at
		// construction.
		startZoom = view.getZoom();
		startLog = Math.log(startZoom)/LOG2;
		super.start();
	}

	public void step(double state)
	{
		if (state < 1) {
			// Zooming from 1 to 4, state 0.5 gives 2^(0.5*0 + 0.5*2) = 2.
			view.setZoom(Math.pow(2, (1-state)*startLog+state*targetLog));
		}

		// The last step sets the exact target, free of the rounding that log and pow bring.
		if (state == 1) {
			view.setZoom(targetZoom);
		}

		if (boundsTracker != null) {
			boundsTracker.invalidateBounds();
		}
	}

	void restore()
	{
		view.setZoom(startZoom);
	}
}
