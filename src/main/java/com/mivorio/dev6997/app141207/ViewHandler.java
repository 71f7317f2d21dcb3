/*
 * Single callback that receives a View; implementations choose what to do with it.
 */
package com.mivorio.dev6997.app141207;

import android.view.View;

public interface ViewHandler {
	public abstract void handleView(final View view);
}
