/*
 * Configures WebScreen with the Facebook address and its open-links-in-browser flag. It supplies
 * the view client and the refresh listener, each built around this screen.
 */
package com.mivorio.dev6997.app141207;

import android.view.MenuItem;
import android.webkit.WebViewClient;

/**
 * The Facebook page screen.
 */
public final class Facebook13898 extends WebScreen
{
	public Facebook13898()
	{
		super(R.string.facebook_url, R.bool.facebook_open_links_in_browser);
	}
	
	@Override
	final WebViewClient createViewClient()
	{
		return new FacebookViewClient(this);
	}
	
	@Override
	final MenuItem.OnMenuItemClickListener createRefreshListener()
	{
		return new FacebookMenuItemClickListener(this);
	}
}
