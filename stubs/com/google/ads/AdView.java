// Stand-in for the ad network SDK's banner view (ad services are not rebuilt here): it never gets
// an ad and reports the failed load to its listener, as the network does when it has none.
package com.google.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	private b listener;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** A banner is 50dp high. */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), (int) (50 * getResources().getDisplayMetrics().density));
	}

	public final void a(b listener) {
		this.listener = listener;
	}

	/** Loads an ad for the request: none comes, and the listener hears so on the main thread. */
	public final void a(c request) {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (listener != null) {
				listener.b();
			}
		});
	}
}
