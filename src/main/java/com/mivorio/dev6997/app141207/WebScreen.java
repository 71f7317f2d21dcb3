/*
 * Loads the address named by the subclass's string resource into a WebView with JavaScript on. The
 * subclass supplies the view client. openLinksInBrowser, webView and the progress methods are left
 * package-visible for the subclass's helpers.
 */
package com.mivorio.dev6997.app141207;

import android.os.Bundle;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A main screen that shows one address from the settings in a WebView.
 */
abstract class WebScreen extends MainScreen
{
	WebView webView;
	boolean openLinksInBrowser;
	private View progress;
	private final int urlId;
	private final int openLinksInBrowserId;
	
	WebScreen(int urlId, int openLinksInBrowserId)
	{
		super(R.layout.web_screen);
		this.urlId = urlId;
		this.openLinksInBrowserId = openLinksInBrowserId;
	}
	
	abstract WebViewClient createViewClient();
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The view clients sync cookies when a page has loaded.
		CookieSyncManager.createInstance(this);
		openLinksInBrowser = getResources().getBoolean(openLinksInBrowserId);
		progress = findViewById(R.id.progress);
		webView = (WebView) findViewById(R.id.web_view);
		webView.getSettings().setJavaScriptEnabled(true);
		// The client is set before loadUrl, so it sees the first page load.
		webView.setWebViewClient(createViewClient());
		webView.loadUrl(getString(urlId));
	}
	
	final void showProgress()
	{
		progress.setVisibility(View.VISIBLE);
	}
	
	final void hideProgress()
	{
		progress.setVisibility(View.GONE);
	}
}
