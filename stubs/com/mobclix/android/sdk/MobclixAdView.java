// Stand-in for the second ad SDK's banner view (ad services are not rebuilt here): a plain view
// that keeps its listener.
package com.mobclix.android.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MobclixAdView extends View {
	MobclixAdViewListener listener;

	public MobclixAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Only keeps the listener: this view never loads an ad or calls any listener method, while the
	 * SDK's view reports its ad events to it.
	 */
	public final void a(MobclixAdViewListener listener) {
		this.listener = listener;
	}
}
