/*
 * On a menu click, prepares the refresh view when there is one, then starts a refresh. It returns
 * true to consume the click.
 */
package com.mivorio.dev6997.app141207;

import android.view.MenuItem;

final class RefreshMenuClickListener implements MenuItem.OnMenuItemClickListener  
{
final Rss18448 activity;
	
	RefreshMenuClickListener(Rss18448 activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final boolean onMenuItemClick(MenuItem item)  
	{
		if (activity.refreshView != null)
			activity.refreshView.prepareForRefresh();
		activity.refresh(true);
		return true;
	}
}
