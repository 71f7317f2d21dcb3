/*
 * Binds the YouTube feed to FeedScreen with youtube set, so RssService parses it as Atom and the
 * adapter uses its other constructor. A tap skips ClickAction and opens an address in another app.
 * A long press still offers the options dialog.
 */
package com.mivorio.dev6997.app141207;

import android.database.Cursor;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

/**
 * The YouTube channel screen: videos with thumbnails. A tap plays the video.
 */
public final class Youtube15808 extends FeedScreen
{
	PullToRefreshListView feedList;
	
	public Youtube15808()
	{
		super(R.string.youtube_feed_url, true);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		feedList = showFeed(new YoutubeRefreshListener(this), new YoutubeItemLongClickListener(this));
	}
	
	@Override
	final MenuItem.OnMenuItemClickListener createRefreshListener()
	{
		return new YoutubeMenuItemClickListener(this);
	}
	
	/**
	 * Plays the entry's media address, or opens its link when it has none.
	 */
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// The parent's item is the cursor at that row. getColumnIndexOrThrow throws if the cursor
		// has no media_link column.
		final Cursor entry = (Cursor) parent.getItemAtPosition(position);
		final String mediaLink = entry.getString(entry.getColumnIndexOrThrow("media_link"));
		openUrl(mediaLink == null || mediaLink.equals("") ? entry.getString(entry.getColumnIndexOrThrow("link")) : mediaLink);
	}
}
