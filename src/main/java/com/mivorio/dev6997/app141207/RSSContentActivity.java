/*
 * Loads one entry from the provider by the uri in its intent and shows it in a WebView.
 * RssWebViewClient is given this activity. The two load methods show and hide the progress view.
 */
package com.mivorio.dev6997.app141207;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

/**
 * Shows one entry: its title, and its content (its description when it has none) as HTML based on
 * its link, or, when asked, the page at its link.
 */
public final class RSSContentActivity extends Activity
{
	/**
	 * Boolean extra. True loads the entry's link instead of its stored HTML.
	 */
	static final String EXTRA_OPEN_LINK = "open_link";
	private View progress;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rss_content);
		progress = findViewById(R.id.progress);
		final WebView webView = (WebView) findViewById(R.id.web_view);
		webView.setWebViewClient(new RssWebViewClient(this));
		
		// The intent data is an entries/<id> uri, which RssFeedProvider matches as ENTRY_ID.
		final Cursor entry = getContentResolver().query(getIntent().getData(), null, null, null, null);
		// An unknown id gives an empty cursor and leaves the screen blank.
		if (entry.moveToFirst())
		{
			((TextView) findViewById(R.id.content_title)).setText(entry.getString(entry.getColumnIndexOrThrow("title")));
			final String link = entry.getString(entry.getColumnIndexOrThrow("link"));
			if (getIntent().getBooleanExtra(EXTRA_OPEN_LINK, false))
			{
				webView.loadUrl(link);
			}
			else
			{
				String content = entry.getString(entry.getColumnIndexOrThrow("content"));
				if (content == null || content.equals(""))
					content = entry.getString(entry.getColumnIndexOrThrow("description"));
				// The link is the base URL, so relative links and images in the content resolve
				// against the entry's page.
				webView.loadDataWithBaseURL(link, content, "text/html", "utf-8", null);
			}
		}
		entry.close();
	}
	
	final void onPageLoadStarted()
	{
		progress.setVisibility(View.VISIBLE);
	}
	
	final void onPageLoadFinished()
	{
		progress.setVisibility(View.GONE);
	}
}
