/*
 * Ends a pull-to-refresh when RssService sends any result, ignoring the code and data. It is built
 * on the main thread, so its Handler is bound there and onReceiveResult runs on the UI thread.
 */
package com.mivorio.dev6997.app141207;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

/**
 * Told by RssService, on the main thread, that a fetch a screen asked for has ended.
 */
final class RefreshEndReceiver extends ResultReceiver
{
	final PullToRefreshListView list;
	
	RefreshEndReceiver(PullToRefreshListView list)
	{
		super(new Handler());
		this.list = list;
	}
	
	@Override
	protected final void onReceiveResult(int resultCode, Bundle resultData)
	{
		list.onRefreshComplete();
	}
}
