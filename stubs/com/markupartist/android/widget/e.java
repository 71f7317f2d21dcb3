// Stand-in for the action bar library's home action (library not served by any registry).
package com.markupartist.android.widget;

import android.content.Intent;

/** The home button's action: the intent it starts. */
public final class e {
	Intent intent;

	public final void a(Intent intent) {
		this.intent = intent;
	}
}
