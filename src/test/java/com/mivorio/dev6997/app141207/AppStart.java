/*
 * A Robolectric test that starts a screen and prints what it shows, without asserting anything. It
 * builds the launch intent for the package, or for the named class. It sets the activity up, runs
 * the services it started through Screens and waits for thumbnails. It then prints the title,
 * dropdown entries, loaded web address, list rows or empty text, and the latest toast.
 */
package com.mivorio.dev6997.app141207;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app as Android would: the launcher screen, or the one named by -Dscreen=<class>, and
 * prints what it shows. Run with: mvn -q test -Dtest=AppStart [-Dscreen=Rss18448]
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
	@Test
	public void start() throws Exception {
		String screen = System.getProperty("screen");
		// An absent or empty property means the launcher activity. Otherwise the name is taken
		// relative to the package, for example Rss18448.
		Intent intent = screen == null || screen.isEmpty()
				? RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.mivorio.dev6997.app141207")
				: new Intent().setClassName("com.mivorio.dev6997.app141207", "com.mivorio.dev6997.app141207." + screen);
		// A class that is not an Activity makes asSubclass throw ClassCastException.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup runs the activity through create, start, resume and visible, so onCreate's service
		// request is already queued.
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		// Without this step the requested RssService would not run, and the list would stay empty.
		Screens.runStartedServices();
		ListView list = (ListView) Screens.find(activity.getWindow().getDecorView(), view -> view instanceof ListView);
		// Thumbnails load in the background: wait until every row shows an image.
		Screens.idleUntil(() -> list == null || !texts(list).contains("image: none"));

		System.out.println("Screen: " + type.getSimpleName() + ", title: " + activity.getTitle());
		// The dropdown is the Spinner inside the action bar. Its adapter holds the screen titles.
		Adapter titles = ((Spinner) Screens.find(activity.findViewById(R.id.actionbar), view -> view instanceof Spinner)).getAdapter();
		for (int i = 0; i < titles.getCount(); i++) {
			System.out.println("  dropdown: " + titles.getItem(i));
		}
		WebView webView = (WebView) Screens.find(activity.getWindow().getDecorView(), view -> view instanceof WebView);
		if (webView != null) {
			System.out.println("  web view: " + shadowOf(webView).getLastLoadedUrl());
		}
		if (list != null) {
			for (int i = 0; i < list.getChildCount(); i++) {
				System.out.println("  row:" + texts(list.getChildAt(i)));
			}
			if (list.getCount() == 0) {
				// The empty view is the one PullToRefreshListView handed to the list, read here as
				// a TextView.
				System.out.println("  empty list: " + ((TextView) list.getEmptyView()).getText());
			}
		}
		if (ShadowToast.getTextOfLatestToast() != null) {
			System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
		}
	}

	/**
	 * Flattens a view tree into " | text" and " | image: WxH" parts, in child order. Hidden text
	 * views add nothing. An image with no drawable or no width shows as "none", which the wait
	 * above looks for.
	 */
	private static String texts(View view) {
		if (view instanceof TextView) {
			return view.getVisibility() == View.VISIBLE ? " | " + ((TextView) view).getText() : "";
		}
		if (view instanceof ImageView) {
			Drawable image = ((ImageView) view).getDrawable();
			return " | image: " + (image == null || image.getIntrinsicWidth() <= 0 ? "none" : image.getIntrinsicWidth() + "x" + image.getIntrinsicHeight());
		}
		StringBuilder texts = new StringBuilder();
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts.append(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return texts.toString();
	}
}
