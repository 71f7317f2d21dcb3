/*
 * Tests the RSS list screen Rss18448 against the feed served on port 8089. It covers the rows, the
 * Refresh button's forced refetch that must not duplicate them, tapping and long-pressing an
 * entry, and RssEntryAdapter's row text for repeated summaries and for dates of different ages.
 * Screen tests serve the feed before setup so the fetch started on create succeeds once
 * runStartedServices runs it. The list fills asynchronously, so its children are awaited with
 * idleUntil.
 */
package com.mivorio.dev6997.app141207;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.MatrixCursor;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class RssScreenTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Returns null for a view that is not VISIBLE, so a hidden field and an empty shown one can be
	 * told apart.
	 */
	private static String text(View row, int id) {
		TextView view = (TextView) row.findViewById(id);
		return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
	}

	private Rss18448 openLoadedScreen() throws Exception {
		Screens.serveFeeds();
		Rss18448 screen = Robolectric.buildActivity(Rss18448.class).setup().get();
		Screens.runStartedServices();
		return screen;
	}

	/**
	 * Pops the next started activity, so each call consumes one intent; the title check ties the
	 * opened screen to the first entry.
	 */
	private ShadowWebView openedEntry(Rss18448 screen) {
		Intent intent = shadowOf(screen).getNextStartedActivity();
		RSSContentActivity entry = Robolectric.buildActivity(RSSContentActivity.class, intent).setup().get();
		assertEquals("Opening hours over the holidays", ((TextView) entry.findViewById(R.id.content_title)).getText().toString());
		return shadowOf((android.webkit.WebView) entry.findViewById(R.id.web_view));
	}

	@Test
	public void rssScreenListsTheFeedAndRefreshesWithoutDoubling() throws Exception {
		Rss18448 screen = openLoadedScreen();
		ListView list = screen.refreshView.getRefreshableView();
		assertTrue(Screens.idleUntil(() -> list.getChildCount() == 3));
		// The middle row is the second-newest item, matching the order FeedStorageTest checks in
		// the database.
		View row = list.getChildAt(1);
		assertEquals("New shop in the old town", text(row, R.id.entry_title));
		assertEquals("Our second shop opens on Market Street.", text(row, R.id.entry_description));
		assertFalse(text(row, R.id.entry_date).isEmpty());

		// Refresh queues a forced fetch, and running it must leave the row count at 3.
		Screens.find(screen.findViewById(R.id.actionbar), view -> view instanceof Button && "Refresh".equals(((Button) view).getText().toString())).performClick();
		assertTrue(shadowOf(app).peekNextStartedService().getBooleanExtra(RssService.EXTRA_FORCE, false));
		Screens.runStartedServices();
		assertEquals(3, list.getCount());
	}

	@Test
	public void anEntryOpensAsContentInTheAppOrInTheBrowser() throws Exception {
		Rss18448 screen = openLoadedScreen();
		ListView list = screen.refreshView.getRefreshableView();

		// A plain tap opens the content screen, which loads the entry's content HTML with the
		// entry link as base URL, so relative links in it resolve against the article.
		list.performItemClick(null, 0, 0);
		ShadowWebView content = openedEntry(screen);
		assertEquals("http://localhost:8089/news/hours", content.getLastLoadDataWithBaseURL().baseUrl);
		assertTrue(content.getLastLoadDataWithBaseURL().data.contains("<b>noon</b>"));

		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		// A long press offers three actions: action 1 opens the content screen on the link itself,
		// and action 2 hands the link to the browser as a view intent.
		assertEquals(3, ShadowAlertDialog.getLatestAlertDialog().getListView().getCount());
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals("http://localhost:8089/news/hours", openedEntry(screen).getLastLoadedUrl());

		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		Intent browser = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://localhost:8089/news/hours", browser.getDataString());
	}

	@Test
	public void rowsHideRepeatedSummariesAndDateEntriesByAge() {
		// The adapter is built over an in-memory cursor so dates can be set relative to now; they
		// are written in UTC like the stored form.
		SimpleDateFormat stored = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
		stored.setTimeZone(TimeZone.getTimeZone("UTC"));
		long now = System.currentTimeMillis();
		// Ages of 5 s, 5 min, 5 h, 2 days, 10 days, and minus one day, which is a date in the
		// future.
		long[] ages = { 5000L, 5 * 60000L, 5 * 3600000L, 2 * 86400000L, 10 * 86400000L, -86400000L };
		MatrixCursor cursor = new MatrixCursor(new String[] { "_id", "title", "summary", "link", "content", "pubdate", "thumb" });
		for (int i = 0; i < ages.length; i++) {
			// Row 0's summary equals its title and row 1's is empty, and both are hidden; the
			// others show "Other" with its leading spaces trimmed.
			String summary = i == 0 ? "Same" : i == 1 ? "" : "  Other";
			cursor.addRow(new Object[] { i, "Same", summary, "", "", stored.format(new Date(now - ages[i])), "" });
		}
		ListView list = new ListView(app);
		RssEntryAdapter adapter = new RssEntryAdapter(app, cursor, list, false);
		String[] dates = new String[ages.length];
		for (int i = 0; i < ages.length; i++) {
			View row = adapter.getView(i, null, list);
			dates[i] = text(row, R.id.entry_date);
			assertEquals(i < 2 ? null : "Other", text(row, R.id.entry_description));
		}
		// Either 5 or 6 seconds is allowed, since the clock may tick between taking now and
		// drawing the row.
		assertTrue(dates[0], dates[0].matches("[56] seconds ago"));
		assertEquals("5 minutes ago", dates[1]);
		assertEquals("5 hours ago", dates[2]);
		// Two days ago shows the relative text followed by " - " and more.
		assertTrue(dates[3], dates[3].startsWith("2 days ago - "));
		for (int i = 4; i < 6; i++) {
			// The ten-day-old and future dates show DateFormat's medium date and short time
			// (styles 2 and 3). Milliseconds are cut off because the stored form keeps whole
			// seconds.
			Date date = new Date((now - ages[i]) / 1000 * 1000);
			assertEquals(DateFormat.getDateInstance(2).format(date) + " - " + DateFormat.getTimeInstance(3).format(date), dates[i]);
		}
	}
}
