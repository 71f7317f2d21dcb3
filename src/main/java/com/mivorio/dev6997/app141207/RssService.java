/*
 * Handles fetch requests one at a time on IntentService's single worker thread. onHandleIntent
 * finds or creates the channel row for the address. When the request is forced or the channel was
 * never loaded, it fetches and parses the feed, then stamps last_update. parse feeds the stream to
 * the parser with handlers from the item specs and an EntryWriter for the channel. Toasts and the
 * receiver callback are posted to mainHandler.
 */
package com.mivorio.dev6997.app141207;

import android.app.IntentService;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import com.a.a.a.b;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Fetches a feed into the entries of its channel. Unless forced, a feed loaded before is not
 * fetched again. A failure shows a toast; either way the receiver that asked is told the end, both
 * on the main thread.
 */
public final class RssService extends IntentService
{
	static final String EXTRA_URL = "url";
	static final String EXTRA_YOUTUBE = "youtube";
	static final String EXTRA_FORCE = "force";
	static final String EXTRA_RECEIVER = "receiver";
	
	/**
	 * Bound to the main looper, so posts from the worker thread run on the UI thread.
	 */
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	
	public RssService()
	{
		super("RssService");
	}
	
	@Override
	protected void onHandleIntent(Intent intent)
	{
		final String url = intent.getStringExtra(EXTRA_URL);
		// A new helper for each request, closed in finally.
		final RssFeedDbHelper dbHelper = new RssFeedDbHelper(this);
		try
		{
			final SQLiteDatabase db = dbHelper.getWritableDatabase();
			long channelId;
			// Stays null for a new channel, which forces the first fetch.
			String lastUpdate = null;
			final Cursor channel = db.query(RssFeedDbHelper.CHANNEL_TABLE_NAME, new String[] { "_id", "last_update" }, "link=?",
					new String[] { url }, null, null, null);
			if (channel.moveToFirst())
			{
				channelId = channel.getLong(0);
				lastUpdate = channel.getString(1);
			}
			else
			{
				final ContentValues values = new ContentValues();
				values.put("link", url);
				// A new channel holds only its link. last_update is set only after a fetch
				// succeeds.
				channelId = db.insert(RssFeedDbHelper.CHANNEL_TABLE_NAME, null, values);
			}
			channel.close();
			
			// If fetch throws, last_update is not written, so the next unforced request tries
			// again.
			if (intent.getBooleanExtra(EXTRA_FORCE, false) || lastUpdate == null)
			{
				fetch(url, channelId, intent.getBooleanExtra(EXTRA_YOUTUBE, false));
				final ContentValues values = new ContentValues();
				values.put("last_update", DateFormatter.currentDate());
				db.update(RssFeedDbHelper.CHANNEL_TABLE_NAME, values, "_id=?", new String[] { String.valueOf(channelId) });
			}
		}
		catch (Exception e)
		{
			// Any failure, whether network, HTTP status or parsing, ends up here as one toast.
			mainHandler.post(new ToastRunnable(this, getString(R.string.feed_error)));
		}
		finally
		{
			dbHelper.close();
			// The reply is sent even after a failure, so the pull header always returns to rest. A
			// request without a receiver gets no reply.
			final ResultReceiver receiver = intent.getParcelableExtra(EXTRA_RECEIVER);
			if (receiver != null)
				mainHandler.post(() -> receiver.send(0, null));
		}
	}
	
	private void fetch(String url, long channelId, boolean youtube) throws Exception
	{
		final HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try
		{
			// Any status other than 200 counts as a failure.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
				throw new IOException("HTTP " + connection.getResponseCode() + " from " + url);
			parse(connection.getInputStream(), getContentResolver(), channelId, youtube);
		}
		finally
		{
			// Releases the connection whether or not parsing worked.
			connection.disconnect();
		}
	}
	
	/**
	 * Stores the feed's entries in the channel. The YouTube screen's feed is Atom with media groups;
	 * the RSS screen's is RSS or Atom, with thumbnails.
	 */
	static void parse(InputStream in, ContentResolver resolver, long channelId, boolean youtube) throws Exception
	{
		final ArrayList handlers = new ArrayList();
		final RssEntryParser parser = new RssEntryParser();
		if (youtube)
		{
			parser.applySpec(handlers, new AtomItemSpec(), false, true);
		}
		else
		{
			// Both specs add handlers to one list, so a single pass over the stream can match
			// either RSS or Atom paths.
			parser.applySpec(handlers, new RssItemSpec(false), true, false);
			parser.applySpec(handlers, new AtomItemSpec(), true, false);
		}
		b.a(in, handlers, new EntryWriter(resolver, channelId));
	}
}
