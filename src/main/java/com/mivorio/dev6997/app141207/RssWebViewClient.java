/*
 * Routes WebView navigation for RSSContentActivity. Page start and finish are reported to the
 * activity, and telephone, mail, map and market links go to other apps through intents. Tapped
 * links open through IntentHelper, and loading inside the WebView is the fallback whenever that
 * fails.
 */
package com.mivorio.dev6997.app141207;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class RssWebViewClient extends WebViewClient {
    final RSSContentActivity activity;

    RssWebViewClient(RSSContentActivity activity) {
        this.activity = activity;
    }

    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        activity.onPageLoadStarted();
    }

    public final void onPageFinished(WebView view, String url) {
        activity.onPageLoadFinished();
    }

    /**
     * Always returns true, so the WebView never navigates by itself; every path that stays in the
     * page calls loadUrl explicitly.
     */
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Handle telephone links
        if (url.startsWith("tel:")) {
            try {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                activity.startActivity(intent);
            } catch (Exception e) {
                // No dialer could be started, so the WebView is asked to load the tel URL itself.
                view.loadUrl(url);
            }
        } else if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("market://")) { // Handle email, map and market links
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                activity.startActivity(intent);
            } catch (Exception e) {
                view.loadUrl(url);
            }
        } else {
            WebView.HitTestResult result = view.getHitTestResult();
            // An unknown hit-test type means no element was found at the last touch, and such
            // navigations stay in the WebView. Others leave the WebView unless the URL is an app
            // asset.
            if (result.getType() != WebView.HitTestResult.UNKNOWN_TYPE) {
                try {
                    if (!URLUtil.isAssetUrl(url)) {
                        try {
                            IntentHelper.openUrl(view.getContext(), url);
                        } catch (ActivityNotFoundException e) {
                            // We tried opening in a different app and failed, continue in this activity
                            view.loadUrl(url);
                        }
                    } else {
                        view.loadUrl(url);
                    }
                } catch (Exception e) {
                    view.loadUrl(url);
                }
            } else {
                view.loadUrl(url);
            }
        }
        return true;
    }
}
