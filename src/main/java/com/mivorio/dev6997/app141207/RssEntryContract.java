/*
 * Holds the content URIs for entries. EntryWriter inserts rows through ENTRIES_URI, and
 * BaseColumns supplies the _ID column name.
 */
package com.mivorio.dev6997.app141207;

import android.net.Uri;
import android.provider.BaseColumns;

public final class RssEntryContract implements BaseColumns
{
	public static final Uri ENTRIES_URI = Uri.parse("content://com.mivorio.dev6997.app141207.provider.RSSFeed/entries");
	public static final Uri ENTRIES_LIST_URI = Uri.parse("content://com.mivorio.dev6997.app141207.provider.RSSFeed/entrieslist");
}
