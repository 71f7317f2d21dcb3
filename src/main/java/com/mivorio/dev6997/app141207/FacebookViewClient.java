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
 * Routes links for the Facebook screen: tel, mailto, geo and market links go to other apps, and
 * the rest follow owner.openLinksInBrowser.
 */
final class FacebookViewClient
  extends WebViewClient
{
	final Facebook13898 owner;
  /**
   * Last URL handled by shouldOverrideUrlLoading, whether it was opened externally or in the
   * WebView. Starts empty.
   */
  String lastUrl = "";
	
	FacebookViewClient(Facebook13898 owner) {
		this.owner = owner;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		// Refresh stays disabled until onPageFinished. The action may be absent, hence the null
		// check.
		if (owner.refreshAction != null) {
			owner.refreshAction.setEnabled(false);
		}
		
		owner.showProgress();
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		owner.hideProgress();
		// Writes cookies from the finished page to storage so a login survives an app restart.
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
		// ACTION_DIAL only fills in the number; the user still has to place the call.
		if (url.startsWith("tel:")) {
			try {
				Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
				owner.startActivity(i);
				this.lastUrl = url;
			} catch (Exception e) {
				/* Failed to launch, load it in the WebView instead */
				view.loadUrl(url);
				this.lastUrl = url;
			}
		} else if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("market://")) {
			try {
			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			owner.startActivity(i);
			this.lastUrl = url;
			} catch (Exception e) {
				/* Failed to launch, load it in the WebView instead */
				view.loadUrl(url);
				this.lastUrl = url;
			}
		} else {
			if (owner.openLinksInBrowser) {
				/* Open links outside the app unless they are asset URLs */
				try {
					// Asset URLs are loaded in the WebView because other apps can't read the app's
					// assets.
					if (!URLUtil.isAssetUrl(url)) {
						try {
							IntentHelper.openUrl(view.getContext(), url);
				      this.lastUrl = url;
						} catch (ActivityNotFoundException e) {
				      /* No app to open it, load it in the WebView instead */
							view.loadUrl(url);
							this.lastUrl = url;
						}
					} else {
						view.loadUrl(url);
						this.lastUrl = url;
					}
				} catch (Exception e) {
					/* Failed to launch, load it in the WebView instead */
					view.loadUrl(url);
					this.lastUrl = url;
				}
			} else {
				/* Load the page in the WebView */
				view.loadUrl(url);
				this.lastUrl = url;
			}
		}
		
		// Always true, because every URL has already been opened by an intent or by loadUrl.
		return true;
	}
}
