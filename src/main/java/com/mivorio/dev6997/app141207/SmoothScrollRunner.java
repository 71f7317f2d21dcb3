/*
 * Animates the pull-to-refresh header from a start scroll value to an end value over about 190 ms.
 * It reposts itself on the handler every 16 ms until the end value is reached or stop removes it.
 */
package com.mivorio.dev6997.app141207;

import android.os.Handler;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

final class SmoothScrollRunner implements Runnable {
	final PullToRefreshBase target;
	private final int endValue;
	private final Handler handler;
	private final Interpolator interpolator = new AccelerateDecelerateInterpolator();
	private boolean running = true;
	private final int startValue;
	private long startTime = -1L;
	private int currentY = -1;

	public SmoothScrollRunner(PullToRefreshBase target, Handler handler, int startValue, int endValue) {
        this.target = target;
		this.handler = handler;
		this.startValue = startValue;
		this.endValue = endValue;
	}

	public final void run() {
		if (startTime == -1L) {
			startTime = System.currentTimeMillis();
		} else {
			// Scales elapsed time to 0-1000 over 190 ms. For example, after 95 ms progress is 500,
			// the midpoint of the eased curve.
			long progress = Math.max(Math.min(((System.currentTimeMillis() - startTime) * 1000L)/190L, 1000L), 0L);
			currentY =  startValue - Math.round((startValue - endValue) * interpolator.getInterpolation(progress / 1000.0F));
			this.target.setHeaderScroll(currentY);
		}

		if ((running) && (endValue != currentY)) {
			handler.postDelayed(this, 16L);
		}
	}

	public final void stop() {
		this.running = false;
		this.handler.removeCallbacks(this);
	}
}
