/*
 * Checks how feed items reach the database: RssService fetching over HTTP, its static parse on
 * in-memory XML, DateFormatter's date forms, and the content provider behind RssEntryContract's
 * URIs, with its one-row-per-link rule and its pruning. Every test reads rows back through
 * entries(), which queries the list URI and stands on the first row. The assertions show that list
 * ordered by pubdate, newest first. Tests that call fetch must first call Screens.serveFeeds so
 * port 8089 answers, and fetch returns only after Screens.runStartedServices has run the started
 * service to its end.
 */
package com.mivorio.dev6997.app141207;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.OutputStream;
import java.time.Instant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedStorageTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final ContentResolver resolver = app.getContentResolver();

	/**
	 * On an empty result moveToFirst returns false and the cursor stays before the first row, so
	 * callers that expect no rows only read getCount.
	 */
	private Cursor entries() {
		Cursor cursor = resolver.query(RssEntryContract.ENTRIES_LIST_URI, null, null, null, null);
		cursor.moveToFirst();
		return cursor;
	}

	/**
	 * getColumnIndexOrThrow throws IllegalArgumentException for a column the provider does not
	 * return, so a renamed column fails the test at once instead of reading index -1.
	 */
	private static String field(Cursor entry, String column) {
		return entry.getString(entry.getColumnIndexOrThrow(column));
	}

	/** Parses as RssService does the RSS screen's feed: RSS or Atom, thumbnails on. */
	private void parse(String xml) throws Exception {
		// All parsed entries go to channel 1. The last argument is the flag that YoutubeScreenTest
		// sets to true to read media groups.
		RssService.parse(new ByteArrayInputStream(xml.getBytes(UTF_8)), resolver, 1, false);
	}

	private void fetch(String url, boolean force) throws Exception {
		// startService only queues the intent under Robolectric; runStartedServices then builds
		// and runs the service, so the fetch has finished when this returns.
		app.startService(new Intent(app, RssService.class).putExtra(RssService.EXTRA_URL, url).putExtra(RssService.EXTRA_FORCE, force));
		Screens.runStartedServices();
	}

	@Test
	public void serviceStoresEachItemOnceWithItsThumbnail() throws Exception {
		Screens.serveFeeds();
		// A normal fetch is followed by a forced one of the same feed, and the count of 3 below
		// shows the second pass does not add the stored items again.
		fetch("http://localhost:8089/rss.xml", false);
		fetch("http://localhost:8089/rss.xml", true);

		Cursor entry = entries();
		assertEquals(3, entry.getCount());
		assertEquals("Opening hours over the holidays", field(entry, "title"));
		assertEquals("http://localhost:8089/news/hours", field(entry, "link"));
		// The summary is the item text with its HTML tags removed, while content keeps the markup.
		assertEquals("We close at noon on the 24th and open again on the 27th.", field(entry, "summary"));
		assertEquals("<p>We close at <b>noon</b> on the 24th and open again on the 27th.</p>", field(entry, "content"));
		// Dates are stored as year-month-day hour:minute:second text, so string order is time
		// order.
		assertEquals("2026-12-15 09:00:00", field(entry, "pubdate"));
		assertEquals("http://localhost:8089/thumb1", field(entry, "thumb"));
		// _data holds the path of the thumbnail file the service downloaded from the thumb
		// address; a non-empty file proves the image was fetched and written.
		assertTrue(new File(field(entry, "_data")).length() > 0);
		entry.moveToNext();
		assertEquals("Our second shop opens on Market Street.", field(entry, "summary"));
		assertEquals("2026-12-14 15:30:00", field(entry, "pubdate"));
		// An item with no thumbnail stores an empty string, not null.
		assertEquals("", field(entry, "thumb"));

		// The fetch also stamps the channel row's last_update, read here straight from the table.
		Cursor channel = new RssFeedDbHelper(app).getReadableDatabase().rawQuery("SELECT last_update FROM rssfeed_channel", null);
		assertTrue(channel.moveToFirst());
		assertNotNull(channel.getString(0));
	}

	@Test
	public void failedFetchShowsToastAndStoresNothing() throws Exception {
		Screens.serveFeeds();
		// Three ways to fail: nothing listening on port 1, a path the server answers with 404, and
		// a served file that is not a feed. Each must raise the feed_error toast and leave the
		// entry table empty. Resetting ShadowToast first ensures the toast checked came from this
		// fetch, and the URL is the assertion message so a failure names its case.
		for (String url : new String[] { "http://localhost:1/rss.xml", "http://localhost:8089/missing.xml", "http://localhost:8089/thumb1" }) {
			ShadowToast.reset();
			fetch(url, true);
			assertEquals(url, app.getString(R.string.feed_error), ShadowToast.getTextOfLatestToast());
			assertEquals(0, entries().getCount());
		}
	}

	@Test
	public void rssAndAtomFieldsReachTheEntry() throws Exception {
		// The RSS item shows three rules: the title's leading spaces are trimmed, content:encoded
		// fills both description and content, and summary is that HTML with its tags stripped
		// ("Full text"). The GMT pubDate keeps its time in the stored form.
		parse("<rss><channel><item><title>  RSS title</title><link>http://a.example/1</link>"
				+ "<content:encoded xmlns:content=\"http://purl.org/rss/1.0/modules/content/\"><![CDATA[<p>Full <b>text</b></p>]]></content:encoded>"
				+ "<pubDate>Tue, 15 Dec 2026 10:00:00 GMT</pubDate></item></channel></rss>");
		// For Atom the link comes from the href attribute, summary goes to description, content
		// goes to content, and updated gives the date.
		parse("<feed xmlns=\"http://www.w3.org/2005/Atom\"><entry><title>Atom title</title><link href=\"http://a.example/2\"/>"
				+ "<summary>Short</summary><content>Long</content><updated>2026-12-10T10:00:00Z</updated></entry></feed>");

		// The RSS entry is the later one, so it comes first.
		Cursor entry = entries();
		assertEquals("RSS title", field(entry, "title"));
		assertEquals("<p>Full <b>text</b></p>", field(entry, "description"));
		assertEquals("<p>Full <b>text</b></p>", field(entry, "content"));
		assertEquals("Full text", field(entry, "summary"));
		assertEquals("2026-12-15 10:00:00", field(entry, "pubdate"));
		entry.moveToNext();
		assertEquals("Atom title", field(entry, "title"));
		assertEquals("http://a.example/2", field(entry, "link"));
		assertEquals("Short", field(entry, "description"));
		assertEquals("Long", field(entry, "content"));
		assertEquals("2026-12-10 10:00:00", field(entry, "pubdate"));
	}

	@Test
	public void atomLinksAreChosenAndJoinedToXmlBase() throws Exception {
		// Three link rules, read from the expected values: an enclosure link is passed over for
		// the plain one, the text/html alternate wins over the PDF one, and an absolute href is
		// kept as is despite the entry's xml:base. The bases join as follows: the feed base keeps
		// its directory (blog/), and the entry base and the link are appended under it, leading
		// slash included. So posts/ and /one give blog/posts/one, and /other/ and two give
		// blog/other/two.
		parse("<feed xmlns=\"http://www.w3.org/2005/Atom\" xml:base=\"http://a.example/blog/feed.xml\">"
				+ "<entry xml:base=\"posts/\"><title>One</title><published>2026-12-02T00:00:00Z</published>"
				+ "<link rel=\"enclosure\" href=\"http://a.example/one.mp3\"/><link href=\"/one\"/></entry>"
				+ "<entry xml:base=\"/other/\"><title>Two</title><published>2026-12-01T00:00:00Z</published>"
				+ "<link rel=\"alternate\" type=\"text/html\" href=\"two\"/><link rel=\"alternate\" type=\"application/pdf\" href=\"two.pdf\"/></entry>"
				+ "<entry xml:base=\"posts/\"><title>Three</title><published>2026-11-30T00:00:00Z</published>"
				+ "<link href=\"https://b.example/three\"/></entry>"
				+ "</feed>");

		Cursor entry = entries();
		assertEquals("http://a.example/blog/posts/one", field(entry, "link"));
		entry.moveToNext();
		assertEquals("http://a.example/blog/other/two", field(entry, "link"));
		entry.moveToNext();
		assertEquals("https://b.example/three", field(entry, "link"));
	}

	@Test
	public void datesTakeOneSortableForm() {
		// The RFC 822 form with GMT keeps its time; with +0200 the time moves to UTC, so 10:00
		// becomes 08:00.
		assertEquals("2026-12-15 10:00:00", DateFormatter.formatDate("Tue, 15 Dec 2026 10:00:00 GMT"));
		assertEquals("2026-12-15 08:00:00", DateFormatter.formatDate("Tue, 15 Dec 2026 10:00:00 +0200"));
		assertEquals("2026-12-15 10:00:00", DateFormatter.formatDate("2026-12-15T10:00:00Z"));
		// Leading space is trimmed, the fraction of a second is dropped, and +01:00 turns 10:00
		// into 09:00.
		assertEquals("2026-12-15 09:00:00", DateFormatter.formatDate(" 2026-12-15T10:00:00.250+01:00"));
		// Text that fits no known form gives an empty string, not null or an exception.
		assertEquals("", DateFormatter.formatDate("last Tuesday"));
		// parseDate reads the stored form as UTC, so formatDate's output maps back to the same
		// instant; an empty string gives null.
		assertEquals(Instant.parse("2026-12-15T10:00:00Z").toEpochMilli(), DateFormatter.parseDate("2026-12-15 10:00:00").getTime());
		assertNull(DateFormatter.parseDate(""));
	}

	@Test
	public void anEntryIsStoredOncePerChannelAndLink() {
		// Inserting the same channel_id and link twice returns the same row URI, so the provider
		// reuses the row. Changing only the channel makes a second row, and the count of 2
		// confirms no third.
		ContentValues values = new ContentValues();
		values.put("channel_id", 1);
		values.put("link", "http://a.example/1");
		Uri first = resolver.insert(RssEntryContract.ENTRIES_URI, values);
		assertEquals(first, resolver.insert(RssEntryContract.ENTRIES_URI, values));
		values.put("channel_id", 2);
		assertFalse(first.equals(resolver.insert(RssEntryContract.ENTRIES_URI, values)));
		assertEquals(2, entries().getCount());
	}

	@Test
	public void channelsAbove200EntriesKeepTheNewest100() throws Exception {
		RssFeedDbHelper helper = new RssFeedDbHelper(app);
		// The channel row is written straight to the database so that the entries for channel 1
		// have a channel.
		helper.getWritableDatabase().execSQL("INSERT INTO rssfeed_channel (_id, link) VALUES (1, 'http://a.example/feed')");
		Uri oldest = null;
		for (int i = 0; i < 201; i++) {
			ContentValues values = new ContentValues();
			values.put("channel_id", 1);
			values.put("link", "http://a.example/" + i);
			// i/60 and i%60 give minute and second, so i=200 gives 00:03:20 and pubdate order
			// matches insert order. The 201 entries plus the older row below make 202, above the
			// 200 limit.
			values.put("pubdate", String.format("2026-01-01 00:%02d:%02d", i / 60, i % 60));
			Uri uri = resolver.insert(RssEntryContract.ENTRIES_URI, values);
			if (oldest == null) {
				oldest = uri;
			}
		}
		// Writing through the entry URI creates the thumbnail file whose path the row then holds
		// in _data.
		try (OutputStream thumbnail = resolver.openOutputStream(oldest)) {
			thumbnail.write(1);
		}
		Cursor row = resolver.query(oldest, null, null, null, null);
		row.moveToFirst();
		File oldestFile = new File(field(row, "_data"));
		assertTrue(oldestFile.exists());
		// An older row that names no thumbnail file.
		ContentValues noFile = new ContentValues();
		noFile.put("channel_id", 1);
		noFile.put("pubdate", "2025-12-31 00:00:00");
		// Inserted through the database, not the provider, so this row has no link and no _data;
		// the test expects pruning to remove it although it has no file to delete.
		helper.getWritableDatabase().insert("rssfeed_entry", null, noFile);

		// Another helper is opened and closed before reading. By the query below, the table is
		// expected to hold only links 101 to 200, newest first, and the oldest row's file is
		// expected to be gone.
		new RssFeedDbHelper(app).close();

		Cursor entry = entries();
		assertEquals(100, entry.getCount());
		assertEquals("http://a.example/200", field(entry, "link"));
		entry.moveToLast();
		assertEquals("http://a.example/101", field(entry, "link"));
		assertFalse(oldestFile.exists());
	}
}
