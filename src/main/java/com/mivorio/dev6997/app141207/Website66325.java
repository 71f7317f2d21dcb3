/*
 * Configures WebScreen with the website address and its link flag. It supplies the view client and
 * the refresh listener, each built around this screen.
 */
package com.mivorio.dev6997.app141207;

import android.view.MenuItem;
import android.webkit.WebViewClient;

/**
 * The website screen.
 */
public final class Website66325 extends WebScreen
{
	public Website66325()
	{
		super(R.string.website_url, R.bool.website_open_links_in_browser);
	}
	
	@Override
	final WebViewClient createViewClient()
	{
		return new WebsiteViewClient(this);
	}
	
	@Override
	final MenuItem.OnMenuItemClickListener createRefreshListener()
	{
		return new ReloadMenuClickListener(this);
	}
}
