/*
 * Shows a feed's stored entries and keeps them fetched. A subclass calls showFeed from onCreate,
 * after super.onCreate. showFeed binds a cursor over the provider's list to the pull-to-refresh
 * list and asks RssService for a first load. refresh hands the service a RefreshEndReceiver for
 * the list, so the pull header returns to rest when the fetch ends. Taps and dialog picks go
 * through openEntry, which either opens the link in another app or opens RSSContentActivity on the
 * entry's uri.
 */
package com.mivorio.dev6997.app141207;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

/**
 * A main screen that lists one feed's entries, fetched by RssService, in a pull-to-refresh list.
 * A long press offers the ClickAction ways to open an entry.
 */
abstract class FeedScreen extends MainScreen implements AdapterView.OnItemClickListener, DialogInterface.OnClickListener
{
	/**
	 * String resource id of the feed address. The same text is stored as the channel's link, which
	 * the list query matches on.
	 */
	private final int feedUrlId;
	/**
	 * Selects the adapter constructor and tells RssService to parse the feed as YouTube Atom.
	 */
	private final boolean youtube;
	private PullToRefreshListView list;
	/**
	 * Position of the long-pressed row, kept until the options dialog reports a pick.
	 */
	private int optionsPosition;
	
	FeedScreen(int feedUrlId, boolean youtube)
	{
		super(R.layout.feed_screen);
		this.feedUrlId = feedUrlId;
		this.youtube = youtube;
	}
	
	/**
	 * Fills the list with this feed's entries and fetches the feed if it was never loaded.
	 */
	final PullToRefreshListView showFeed(RefreshListener refreshListener, AdapterView.OnItemLongClickListener longClickListener)
	{
		// list must be set before refresh runs, because refresh builds the receiver around it.
		list = (PullToRefreshListView) findViewById(R.id.feed_list);
		list.setRefreshListener(refreshListener);
		list.setEmptyView(findViewById(R.id.empty));
		
		// The subquery finds the channel whose link is this feed's address. Before the first fetch
		// no channel exists, so the cursor is empty and the empty view shows.
		final Cursor cursor = getContentResolver().query(RssEntryContract.ENTRIES_LIST_URI, null,
				"channel_id = (SELECT _id FROM rssfeed_channel WHERE link = ?)", new String[] { getString(feedUrlId) }, null);
		// The activity requeries and closes the cursor along with its own lifecycle.
		startManagingCursor(cursor);
		final ListView listView = list.getRefreshableView();
		listView.setAdapter(youtube ? new RssEntryAdapter(this, cursor, listView, false, (byte) 0)
				: new RssEntryAdapter(this, cursor, listView, false));
		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(longClickListener);
		
		refresh(false);
		return list;
	}
	
	/**
	 * Unless forced, RssService fetches only a feed that was never loaded.
	 */
	final void refresh(boolean force)
	{
		// The service runs on its worker thread. The receiver is created here on the main thread,
		// so its reply lands there.
		startService(new Intent(this, RssService.class)
				.putExtra(RssService.EXTRA_URL, getString(feedUrlId))
				.putExtra(RssService.EXTRA_YOUTUBE, youtube)
				.putExtra(RssService.EXTRA_FORCE, force)
				.putExtra(RssService.EXTRA_RECEIVER, new RefreshEndReceiver(list)));
	}
	
	final void showItemOptions(int position)
	{
		optionsPosition = position;
		new AlertDialog.Builder(this).setItems(R.array.click_actions, this).show();
	}
	
	/**
	 * The options dialog's pick, in the order of ClickAction.
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		// which indexes ClickAction.values(), so click_actions must list the actions in the enum's
		// order. An array longer than the enum throws.
		openEntry(optionsPosition, ClickAction.values()[which]);
	}
	
	final void openEntry(int position, ClickAction action)
	{
		// The list item is the adapter's cursor, moved to that row.
		final Cursor entry = (Cursor) list.getRefreshableView().getItemAtPosition(position);
		if (action == ClickAction.OPEN_LINK_IN_BROWSER)
		{
			openUrl(entry.getString(entry.getColumnIndexOrThrow("link")));
		}
		else
		{
			// Every other action shows the entry in RSSContentActivity. It loads the page at the
			// entry's link only for OPEN_LINK_IN_APP.
			final long id = entry.getLong(entry.getColumnIndexOrThrow("_id"));
			startActivity(new Intent(this, RSSContentActivity.class)
					.setData(ContentUris.withAppendedId(RssEntryContract.ENTRIES_URI, id))
					.putExtra(RSSContentActivity.EXTRA_OPEN_LINK, action == ClickAction.OPEN_LINK_IN_APP));
		}
	}
	
	final void openUrl(String url)
	{
		try
		{
			IntentHelper.openUrl(this, url);
		}
		catch (ActivityNotFoundException e)
		{
			// When no app can open the address, a short toast shows instead of a crash.
			Toast.makeText(this, R.string.url_error, Toast.LENGTH_SHORT).show();
		}
	}
}
