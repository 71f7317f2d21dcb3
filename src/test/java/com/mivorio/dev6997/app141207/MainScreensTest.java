/*
 * Tests the two web-page screens, Website66325 and Facebook13898, which share the MainScreen
 * action bar. It covers the dropdown that opens another screen, the Refresh and Home buttons, the
 * progress indicator, the ad banner, and how each screen's WebViewClient routes a URL. Activities
 * are built with Robolectric.buildActivity and nothing is really launched: started intents are
 * read from the activity's or the application's shadow, and the main looper is idled wherever the
 * screen posts work.
 */
package com.mivorio.dev6997.app141207;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainScreensTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Searches the action bar depth first for a Button whose text equals label and clicks it; a
	 * missing button ends in a NullPointerException.
	 */
	private static void press(MainScreen screen, String label) {
		Screens.find(screen.findViewById(R.id.actionbar), view -> view instanceof Button && label.equals(((Button) view).getText().toString())).performClick();
	}

	@Test
	public void dropdownPickOpensThatScreen() {
		Website66325 website = Robolectric.buildActivity(Website66325.class).setup().get();
		Spinner dropdown = (Spinner) Screens.find(website.findViewById(R.id.actionbar), view -> view instanceof Spinner);
		// Four screens are listed, with Facebook at index 3; setup's initial selection must start
		// nothing, as the null check shows.
		assertEquals(4, dropdown.getCount());
		assertEquals("Facebook", dropdown.getItemAtPosition(3));
		assertNull(shadowOf(website).getNextStartedActivity());

		dropdown.setSelection(3);
		// The spinner reports a new selection through a posted callback, so the main looper has to
		// run before an intent appears.
		shadowOf(Looper.getMainLooper()).idle();
		Intent next = shadowOf(website).getNextStartedActivity();
		assertEquals(Facebook13898.class.getName(), next.getComponent().getClassName());
		// After starting the other screen, the dropdown is set back to index 0.
		assertEquals(0, dropdown.getSelectedItemPosition());

		// The captured intent is used to build the Facebook screen, whose title and WebView URL
		// come from its resources.
		Facebook13898 facebook = Robolectric.buildActivity(Facebook13898.class, next).setup().get();
		assertEquals("Facebook", facebook.getTitle());
		assertEquals(app.getString(R.string.facebook_url), shadowOf(facebook.webView).getLastLoadedUrl());
	}

	@Test
	public void websiteScreenShowsTheSiteAndReloadsWhenNoPageLoads() throws Exception {
		Website66325 website = Robolectric.buildActivity(Website66325.class).setup().get();
		ShadowWebView web = shadowOf(website.webView);
		assertEquals("Website", website.getTitle());
		assertEquals(app.getString(R.string.website_url), web.getLastLoadedUrl());
		assertFalse(website.openLinksInBrowser);

		WebViewClient client = web.getWebViewClient();
		// Feeding onPageStarted by hand shows the progress view. While it is visible Refresh does
		// nothing, and only after onPageFinished hides it does Refresh call reload once.
		client.onPageStarted(website.webView, web.getLastLoadedUrl(), null);
		assertEquals(View.VISIBLE, website.findViewById(R.id.progress).getVisibility());
		press(website, "Refresh");
		assertEquals(0, web.getReloadInvocations());
		client.onPageFinished(website.webView, web.getLastLoadedUrl());
		assertEquals(View.GONE, website.findViewById(R.id.progress).getVisibility());
		press(website, "Refresh");
		assertEquals(1, web.getReloadInvocations());

		// With openLinksInBrowser false, an ordinary web link loads in the same WebView.
		client.shouldOverrideUrlLoading(website.webView, "http://www.example.com/about");
		assertEquals("http://www.example.com/about", web.getLastLoadedUrl());

		// Home starts the website screen, even when pressed on it.
		press(website, "Home");
		assertEquals(Website66325.class.getName(), shadowOf(website).getNextStartedActivity().getComponent().getClassName());

		// The ad stand-in has no ad: the banner is hidden.
		View ad = website.findViewById(R.id.adView);
		// The banner is hidden by posted work, not during setup, so the looper is idled until it
		// is GONE, for at most ten seconds.
		assertTrue(Screens.idleUntil(() -> ad.getVisibility() == View.GONE));
	}

	@Test
	public void facebookScreenShowsThePageAndReloads() {
		Facebook13898 facebook = Robolectric.buildActivity(Facebook13898.class).setup().get();
		ShadowWebView web = shadowOf(facebook.webView);
		assertEquals(app.getString(R.string.facebook_url), web.getLastLoadedUrl());
		// Facebook hands links to the browser, and with no page start reported Refresh reloads at
		// once.
		assertTrue(facebook.openLinksInBrowser);
		press(facebook, "Refresh");
		assertEquals(1, web.getReloadInvocations());
	}

	@Test
	public void viewClientsRouteLinksToOtherApps() {
		Facebook13898 facebook = Robolectric.buildActivity(Facebook13898.class).setup().get();
		WebViewClient client = shadowOf(facebook.webView).getWebViewClient();

		// A tel: link is handled, returning true, by starting a dial intent on the same URI; a
		// mailto: link starts a view intent.
		assertTrue(client.shouldOverrideUrlLoading(facebook.webView, "tel:5551234"));
		Intent dial = shadowOf(facebook).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:5551234", dial.getDataString());
		client.shouldOverrideUrlLoading(facebook.webView, "mailto:a@example.com");
		assertEquals(Intent.ACTION_VIEW, shadowOf(facebook).getNextStartedActivity().getAction());

		// Links go to the browser as the flag says, asset pages stay.
		client.shouldOverrideUrlLoading(facebook.webView, "http://m.facebook.com/other");
		// A web link goes out as an intent started through the application, so it is read from the
		// application's shadow rather than the activity's.
		assertEquals("http://m.facebook.com/other", shadowOf(app).getNextStartedActivity().getDataString());
		// An asset page is loaded in the WebView despite openLinksInBrowser.
		client.shouldOverrideUrlLoading(facebook.webView, "file:///android_asset/help.html");
		assertEquals("file:///android_asset/help.html", shadowOf(facebook.webView).getLastLoadedUrl());

		// No app to open it: the WebView loads it.
		shadowOf(app).checkActivities(true);
		client.shouldOverrideUrlLoading(facebook.webView, "http://m.facebook.com/nowhere");
		assertEquals("http://m.facebook.com/nowhere", shadowOf(facebook.webView).getLastLoadedUrl());
	}
}
