/*
 * Binds the RSS feed to FeedScreen with the plain adapter, and wires up its refresh, tap and
 * long-press helpers. A tap maps the rss_click_action setting to a ClickAction by name.
 */
package com.mivorio.dev6997.app141207;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

/**
 * The RSS feed screen. A tap opens an entry the way the settings say.
 */
public final class Rss18448 extends FeedScreen
{
	PullToRefreshListView refreshView;
	
	public Rss18448()
	{
		super(R.string.rss_feed_url, false);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// showFeed needs the content view that super.onCreate sets.
		refreshView = showFeed(new RefreshCallbackImpl(this), new ItemLongClickListener(this));
	}
	
	@Override
	final MenuItem.OnMenuItemClickListener createRefreshListener()
	{
		return new RefreshMenuClickListener(this);
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// valueOf throws IllegalArgumentException if the setting is not an exact ClickAction name.
		openEntry(position, ClickAction.valueOf(getString(R.string.rss_click_action)));
	}
	
	final void onEntryLongClick(int position)
	{
		showItemOptions(position);
	}
}
