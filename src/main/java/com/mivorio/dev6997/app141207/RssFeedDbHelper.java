/*
 * Owns the SQLite file that holds feed channels and their entries. It creates both tables,
 * migrates them and keeps each channel's entry count bounded. Construction opens the database
 * writable, which runs onCreate or onUpgrade when needed, and then prunes at once. Pruning and the
 * upgrade that recreates the tables also remove cached image files.
 */
package com.mivorio.dev6997.app141207;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.os.Environment;
import android.provider.BaseColumns;

import java.io.File;

final class RssFeedDbHelper extends SQLiteOpenHelper
{
	final static String DATABASE_NAME = "rssfeed.db";
	final static int DATABASE_VERSION = 2;
	
	static final String CHANNEL_TABLE_NAME = "rssfeed_channel";
	static final String ENTRY_TABLE_NAME = "rssfeed_entry";
	
	/**
	 * Channel title and link are each UNIQUE, so a second channel with the same title or link
	 * fails to insert.
	 */
	private static final String CHANNEL_TABLE_CREATE = "CREATE TABLE " + CHANNEL_TABLE_NAME + " ("
		+ BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
		+ "title TEXT UNIQUE,"
		+ "link TEXT UNIQUE,"
		+ "last_update TEXT" + ");";
	
	/**
	 * _data holds one file path per entry, and pruning deletes the file it names before removing
	 * the row.
	 */
	private static final String ENTRY_TABLE_CREATE = "CREATE TABLE " + ENTRY_TABLE_NAME + " ("
		+ BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
		+ "channel_id INTEGER,"
		+ "title TEXT,"
		+ "description TEXT,"
		+ "summary TEXT,"
		+ "content TEXT,"
		+ "link TEXT,"
		+ "pubdate TEXT,"
		+ "updated TEXT,"
		+ "author TEXT,"
		+ "thumb TEXT,"
		+ "has_been_read boolean,"
		+ "media_link TEXT,"
		+ "_data TEXT"
		+ ");";
	
	RssFeedDbHelper(Context context) 
	{
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		pruneOldEntries();
	}

	@Override
	public void onCreate(SQLiteDatabase db) 
	{
		db.execSQL(CHANNEL_TABLE_CREATE);
		db.execSQL(ENTRY_TABLE_CREATE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
	{
		// From version 1 to 2 only the media_link column is added; anything else recreates the tables
		assert newVersion == 2;
		// Any SQLException from the ALTER is dropped, so the upgrade still completes and existing
		// rows are kept.
		if (oldVersion == 1 && newVersion == 2) {
			try {
				db.execSQL("ALTER TABLE " + ENTRY_TABLE_NAME + " ADD COLUMN media_link TEXT");
			}
			catch (SQLException e) {}
		}
		else {
			// Any other version pair drops both tables, clears the cache folder and rebuilds an
			// empty schema, losing all stored channels and entries.
			db.execSQL("DROP TABLE IF EXISTS " + CHANNEL_TABLE_NAME);
			db.execSQL("DROP TABLE IF EXISTS " + ENTRY_TABLE_NAME);
			
			// Delete any cached files            
			deleteCachedFiles();

			// Create tables again
			onCreate(db);
		}
	}
	
	/**
	 * The folder of the entries' thumbnail files, named by each entry's _data.
	 */
	static File cacheDir() {
		return new File(Environment.getExternalStorageDirectory() + "/Android/data/com.mivorio.dev6997.app141207/cache");
	}

	private static void deleteCachedFiles() {
		File dir = cacheDir();
		if (dir.isDirectory())
		{
			String[] children = dir.list();
			// Only direct children are deleted; File.delete does not remove a folder that still
			// has contents.
			for (int i = 0; i < children.length; i++)
			{
				new File(dir, children[i]).delete();
			}
		}
	}

	private void pruneOldEntries() 
	{
		// A channel is pruned only once it has more than 200 entries, and then it is cut back to
		// its newest 100. It can grow again to 200 before the next cut.
		final int maxEntriesPerChannel = 200;
		final int keepEntriesPerChannel = 100;
		SQLiteDatabase db = getWritableDatabase();
    	
		// Need to prune entries for each channel
		Cursor channels = db.rawQuery("SELECT * FROM " + CHANNEL_TABLE_NAME, null);
		Cursor pruneItems = null;
		if (channels != null && channels.moveToFirst()) {
			do
			{
				// Column 0 is _id, the first column of the channel table.
				long channelId = channels.getLong(0);
				// Get the number of entries in the channel
				SQLiteStatement numEntriesQuery = db.compileStatement("SELECT COUNT(*) FROM " + ENTRY_TABLE_NAME + " WHERE channel_id=" + channelId);
				if (numEntriesQuery.simpleQueryForLong() > maxEntriesPerChannel) {
					// Need to prune
					if (pruneItems != null)
						pruneItems.close();
					// In SQLite, LIMIT -1 means no limit, so OFFSET 100 selects every entry after
					// the newest 100 by pubdate text. With 250 entries, 150 rows are picked and
					// their files deleted. The same subquery below then deletes those rows.
					pruneItems = db.rawQuery("SELECT * FROM " + ENTRY_TABLE_NAME + " WHERE _id in( SELECT _id FROM " + ENTRY_TABLE_NAME +
						" WHERE channel_id=" + channelId + " ORDER BY pubdate DESC LIMIT -1 OFFSET " + keepEntriesPerChannel + ")", null);
					if (pruneItems.moveToFirst())
					{
						do
						{
							// Delete any cached image
							int dataColumn = pruneItems.getColumnIndex("_data");
							if (dataColumn != -1 && !pruneItems.isNull(dataColumn))
							{
								String _data = pruneItems.getString(dataColumn);
								File file = new File(_data);
								if (file.exists())
									file.delete();
							}
						} while (pruneItems.moveToNext());
					}

					db.execSQL("DELETE FROM " + ENTRY_TABLE_NAME + " WHERE _id in( SELECT _id FROM " + ENTRY_TABLE_NAME +
						" WHERE channel_id=" + channelId + " ORDER BY pubdate DESC LIMIT -1 OFFSET " + keepEntriesPerChannel + ")");
				}
				numEntriesQuery.close();
			} while (channels.moveToNext());
		}
		
		if (channels != null)
			channels.close();
		if (pruneItems != null)
			pruneItems.close();
	}
}
