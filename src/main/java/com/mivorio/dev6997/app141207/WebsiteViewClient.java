package com.mivorio.dev6997.app141207;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.CookieSyncManager;
import android.webkit.URLUtil;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Routes links for the website screen: tel, mailto, geo and market links go to other apps, and
 * everything else follows owner.openLinksInBrowser.
 */
final class WebsiteViewClient
  extends WebViewClient
{
	final Website66325 owner;
  /**
   * Last URL handled by shouldOverrideUrlLoading, whether it was opened externally or in the
   * WebView. Starts empty.
   */
  String lastUrl = "";
	
	WebsiteViewClient(Website66325 owner) {
		this.owner = owner;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		// Refresh is disabled while a page loads and enabled again in onPageFinished. The action
		// may not exist, so it is null-checked.
		if (owner.refreshAction != null) {
			owner.refreshAction.setEnabled(false);
		}
		
		owner.showProgress();
	}
	
	@Override
	public void onPageFinished(WebView view, String url) {
		owner.hideProgress();
		// Writes cookies set by the finished page to storage so they survive an app restart.
		CookieSyncManager.getInstance().sync();
		
		if (owner.refreshAction != null) {
			owner.refreshAction.setEnabled(true);
		}
	}
	
	@Override
	public void onLoadResource(WebView view, String url) {
	}
	
	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
	}

	@Override
	public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
		return super.shouldInterceptRequest(view, url);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// ACTION_DIAL opens the dialer with the number filled in, without placing the call.
		if (url.startsWith("tel:")) {
			try {
				Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
				owner.startActivity(i);
				this.lastUrl = url;
			} catch (Exception e) {
				// Failed to launch, load it in the WebView instead
				view.loadUrl(url);
				this.lastUrl = url;
			}
		} else if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("market://")) {
			try {
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				owner.startActivity(i);
				this.lastUrl = url;
			} catch (Exception e) {
				// Failed to launch, load it in the WebView instead
				view.loadUrl(url);
				this.lastUrl = url;
			}
		} else {
			// Open links outside the app unless they are asset URLs
			if (owner.openLinksInBrowser) {
				try {
					// Asset URLs stay in the WebView because an external app can't read the app's
					// assets.
					if (!URLUtil.isAssetUrl(url)) {
						try {
							IntentHelper.openUrl(view.getContext(), url);
				      this.lastUrl = url;
						} catch (ActivityNotFoundException e) {
				      // No app to open it, load it in the WebView instead
							view.loadUrl(url);
							this.lastUrl = url;
						}
					} else {
						view.loadUrl(url);
						this.lastUrl = url;
					}
				} catch (Exception e) {
					// Failed to launch, load it in the WebView instead
					view.loadUrl(url);
					this.lastUrl = url;
				}
			} else {
				// Load the page in the WebView
				view.loadUrl(url);
				this.lastUrl = url;
			}
		}
		// Always true: every URL is handled here, either by an intent or by an explicit loadUrl,
		// so the WebView never loads it on its own.
		return true;
	}
}
