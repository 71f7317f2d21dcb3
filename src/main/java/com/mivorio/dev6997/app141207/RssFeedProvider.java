/*
 * Exposes the entry table through content uris: entrieslist for filtered lists, entries/<id> for
 * one entry, and entries for inserts. insert keeps one row per channel and link, and gives each
 * new row a thumbnail path in the cache folder. openFileHelper later opens that path through the
 * _data column. Every insert notifies ENTRIES_URI, and every returned cursor watches that uri, so
 * bound lists refresh themselves.
 */
package com.mivorio.dev6997.app141207;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Feed entries over RssFeedDbHelper's database. Each entry's _data names its thumbnail file in the
 * cache folder that the helper clears.
 */
public final class RssFeedProvider extends ContentProvider
{
	private static final int ENTRIES = 1;
	private static final int ENTRY_ID = 2;
	private static final int ENTRIES_LIST = 3;
	/**
	 * Matches the three paths under the contract's authority. Anything else is NO_MATCH.
	 */
	private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
	
	static {
		final String authority = RssEntryContract.ENTRIES_URI.getAuthority();
		uriMatcher.addURI(authority, "entries", ENTRIES);
		// # matches digits only, so entries/abc falls through to the default case.
		uriMatcher.addURI(authority, "entries/#", ENTRY_ID);
		uriMatcher.addURI(authority, "entrieslist", ENTRIES_LIST);
	}
	
	private RssFeedDbHelper dbHelper;
	
	@Override
	public boolean onCreate()
	{
		dbHelper = new RssFeedDbHelper(getContext());
		return true;
	}
	
	/**
	 * The list is newest first. Cursors are notified of every change on ENTRIES_URI.
	 */
	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
	{
		final SQLiteDatabase db = dbHelper.getReadableDatabase();
		final Cursor cursor;
		switch (uriMatcher.match(uri))
		{
		case ENTRIES_LIST:
			// The caller's sortOrder is ignored for lists.
			cursor = db.query(RssFeedDbHelper.ENTRY_TABLE_NAME, projection, selection, selectionArgs, null, null, "pubdate DESC");
			break;
		case ENTRY_ID:
			// The id comes from the uri path and is passed as an argument, not spliced into the
			// SQL.
			cursor = db.query(RssFeedDbHelper.ENTRY_TABLE_NAME, projection, "_id=?", new String[] { uri.getLastPathSegment() }, null, null, null);
			break;
		default:
			// ENTRIES has no query: only lists and single entries can be read.
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		// All cursors watch the same uri that insert notifies.
		cursor.setNotificationUri(getContext().getContentResolver(), RssEntryContract.ENTRIES_URI);
		return cursor;
	}
	
	/**
	 * An entry whose channel and link are already stored is not added again: its uri is returned.
	 */
	@Override
	public Uri insert(Uri uri, ContentValues values)
	{
		if (uriMatcher.match(uri) != ENTRIES)
			throw new IllegalArgumentException("Unknown URI " + uri);
		
		final SQLiteDatabase db = dbHelper.getWritableDatabase();
		long id;
		// When a feed is fetched again it sends its entries again. A match returns the stored id
		// and leaves that row unchanged.
		final Cursor stored = db.query(RssFeedDbHelper.ENTRY_TABLE_NAME, new String[] { "_id" }, "channel_id=? AND link=?",
				new String[] { values.getAsString("channel_id"), values.getAsString("link") }, null, null, null);
		if (stored.moveToFirst())
		{
			id = stored.getLong(0);
		}
		else
		{
			id = db.insert(RssFeedDbHelper.ENTRY_TABLE_NAME, null, values);
			final File dir = RssFeedDbHelper.cacheDir();
			// Creates the cache folder when it is missing.
			dir.mkdirs();
			final ContentValues data = new ContentValues();
			// The path needs the new id, so a second update sets it. For example, id 42 gives
			// <cache>/42.jpg.
			data.put("_data", new File(dir, id + ".jpg").getPath());
			db.update(RssFeedDbHelper.ENTRY_TABLE_NAME, data, "_id=?", new String[] { String.valueOf(id) });
		}
		stored.close();
		
		getContext().getContentResolver().notifyChange(RssEntryContract.ENTRIES_URI, null);
		return ContentUris.withAppendedId(RssEntryContract.ENTRIES_URI, id);
	}
	
	/**
	 * The entry's thumbnail file.
	 */
	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException
	{
		// openFileHelper queries this provider for the uri's _data column and opens that file, so
		// only entries/<id> uris work. A missing file throws FileNotFoundException.
		return openFileHelper(uri, mode);
	}
	
	@Override
	public String getType(Uri uri)
	{
		return null;
	}
	
	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
	{
		return 0;
	}
	
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs)
	{
		return 0;
	}
}
