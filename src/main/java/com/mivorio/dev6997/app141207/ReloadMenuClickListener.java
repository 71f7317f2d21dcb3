/*
 * On a menu click, reloads the web view held by the given website screen and reports the click as
 * handled.
 */
package com.mivorio.dev6997.app141207;

import android.view.MenuItem;

final class ReloadMenuClickListener implements MenuItem.OnMenuItemClickListener
{
final Website66325 website;
	
	ReloadMenuClickListener(Website66325 website)
	{
		this.website = website;
	}
	
	@Override
	public final boolean onMenuItemClick(MenuItem item) 
	{
		website.webView.reload();	
		return true;
	}
}
