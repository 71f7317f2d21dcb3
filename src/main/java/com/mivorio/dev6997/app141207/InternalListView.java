/*
 * A ListView whose setEmptyView is sent to its owning PullToRefreshListView; handleView then
 * applies an empty view to this list through the superclass.
 */
package com.mivorio.dev6997.app141207;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.widget.ListView;

final class InternalListView extends ListView implements ViewHandler {

	final PullToRefreshListView owner;

	public InternalListView(PullToRefreshListView pullToRefreshListView, Context context, AttributeSet attrs) {
		super(context, attrs);
        owner = pullToRefreshListView;
	}

	public final void setEmptyView(View emptyView) {
        owner.setEmptyView(emptyView);
	}
	
	@Override
	public final void handleView(View emptyView) {
		super.setEmptyView(emptyView);
	}

	/**
	 * Widens the inherited protected method to public so other classes can read the context menu
	 * info.
	 */
	public final ContextMenu.ContextMenuInfo getContextMenuInfo() {
		return super.getContextMenuInfo();
	}
}
