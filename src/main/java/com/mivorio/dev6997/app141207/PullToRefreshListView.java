/*
 * Puts an InternalListView in the base's content frame and answers the base's isReadyForPull from
 * the list's scroll position. Screens reach the list through getRefreshableView to set adapters
 * and listeners.
 */
package com.mivorio.dev6997.app141207;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * A pull-to-refresh list, usable from a layout.
 */
public final class PullToRefreshListView extends PullToRefreshBase
{
	private final InternalListView listView;
	
	public PullToRefreshListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		listView = new InternalListView(this, context, attrs);
		content.addView(listView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}
	
	public final ListView getRefreshableView()
	{
		return listView;
	}
	
	/**
	 * Places the empty view over the list and hands it to the list.
	 */
	public final void setEmptyView(View emptyView)
	{
		// A view can have only one parent, so it leaves its current layout before joining the
		// frame.
		if (emptyView.getParent() != null)
			((ViewGroup) emptyView.getParent()).removeView(emptyView);
		content.addView(emptyView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		listView.handleView(emptyView);
	}
	
	@Override
	final boolean isReadyForPull()
	{
		// An empty list is always at its top.
		if (listView.getCount() == 0)
			return true;
		final View first = listView.getChildAt(0);
		// At the top means the first row is position 0 and is not scrolled partly above the edge.
		// A null child, before layout, counts as not ready.
		return listView.getFirstVisiblePosition() == 0 && first != null && first.getTop() >= 0;
	}
}
