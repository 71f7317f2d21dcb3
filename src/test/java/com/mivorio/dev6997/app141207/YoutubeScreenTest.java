/*
 * Tests the YouTube list screen Youtube15808 and the YouTube side of RssService.parse. The
 * screen's first fetch carries EXTRA_YOUTUBE. After the served feed is stored, the list shows
 * three rows, their thumbnails load as bitmaps, and a tap hands the video address to another app.
 * The parse test feeds Atom entries with media:group blocks and checks which media:content URL,
 * thumbnail and description each row keeps.
 */
package com.mivorio.dev6997.app141207;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.ListView;

import java.io.ByteArrayInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class YoutubeScreenTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void youtubeScreenListsVideosWithThumbnailsAndPlaysOne() throws Exception {
		Screens.serveFeeds();
		Youtube15808 screen = Robolectric.buildActivity(Youtube15808.class).setup().get();
		// peek leaves the intent queued, so runStartedServices still runs this fetch.
		assertTrue(shadowOf(app).peekNextStartedService().getBooleanExtra(RssService.EXTRA_YOUTUBE, false));
		Screens.runStartedServices();

		ListView list = screen.feedList.getRefreshableView();
		assertTrue(Screens.idleUntil(() -> list.getChildCount() == 3));
		ImageView thumbnail = (ImageView) list.getChildAt(0).findViewById(R.id.thumbnail);
		// The image arrives after the row is drawn, so the wait covers the download and decoding
		// of the bitmap.
		assertTrue(Screens.idleUntil(() -> {
			Drawable image = thumbnail.getDrawable();
			return image instanceof BitmapDrawable && ((BitmapDrawable) image).getBitmap() != null && image.getIntrinsicWidth() == 120;
		}));

		// Tapping a row starts a view intent on the stored media_link rather than opening a
		// content screen.
		list.performItemClick(null, 0, 0);
		Intent play = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, play.getAction());
		assertEquals("http://localhost:8089/video/bread.swf", play.getDataString());
	}

	@Test
	public void mediaGroupGivesFormat5AddressThumbnailAndDescription() throws Exception {
		Screens.serveFeeds();
		// The group's opening tag declares the media and yt namespaces, which the parser matches
		// by URI.
		String group = "<media:group xmlns:media=\"http://search.yahoo.com/mrss/\" xmlns:yt=\"http://gdata.youtube.com/schemas/2007\">";
		String xml = "<feed xmlns=\"http://www.w3.org/2005/Atom\">"
				+ "<entry><title>One</title><link href=\"http://v.example/1\"/>" + group
				+ "<media:description>From the group</media:description><media:thumbnail url=\"http://localhost:8089/thumb3\"/>"
				+ "<media:content url=\"http://v.example/1.3gp\" yt:format=\"1\"/><media:content url=\"http://v.example/1.swf\" yt:format=\"5\"/>"
				+ "<yt:uploaded>2026-12-14T10:00:00.000Z</yt:uploaded></media:group></entry>"
				+ "<entry><title>Two</title><link href=\"http://v.example/2\"/>" + group
				+ "<media:content url=\"http://v.example/2.3gp\" yt:format=\"1\"/><yt:uploaded>2026-12-13T10:00:00.000Z</yt:uploaded></media:group></entry>"
				+ "</feed>";
		// With the last argument true, entry One takes the format 5 URL over the format 1 one, its
		// group thumbnail as thumb, its media:description as summary and yt:uploaded as pubdate.
		// Entry Two has only format 1, so its media_link stays empty.
		RssService.parse(new ByteArrayInputStream(xml.getBytes(UTF_8)), app.getContentResolver(), 1, true);

		// Rows come newest first, so One, uploaded a day later, is read first.
		Cursor entry = app.getContentResolver().query(RssEntryContract.ENTRIES_LIST_URI, null, null, null, null);
		entry.moveToFirst();
		assertEquals("http://v.example/1.swf", entry.getString(entry.getColumnIndexOrThrow("media_link")));
		assertEquals("http://localhost:8089/thumb3", entry.getString(entry.getColumnIndexOrThrow("thumb")));
		assertEquals("From the group", entry.getString(entry.getColumnIndexOrThrow("summary")));
		assertEquals("2026-12-14 10:00:00", entry.getString(entry.getColumnIndexOrThrow("pubdate")));
		entry.moveToNext();
		assertEquals("", entry.getString(entry.getColumnIndexOrThrow("media_link")));
	}
}
