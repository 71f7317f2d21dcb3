/*
 * Drives the RSS screen's pull-to-refresh list with synthetic touch events. It checks the header
 * label's states, the forced fetch a full pull starts, and the scroll offset springing back. The
 * @Before method pops the fetch started on create, so later getNextStartedService calls see only
 * services a pull started. A full pull returns to rest only after runStartedServices lets its
 * fetch end.
 */
package com.mivorio.dev6997.app141207;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PullToRefreshTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private Rss18448 screen;
	private TextView label;

	@Before
	public void openRssScreen() {
		screen = Robolectric.buildActivity(Rss18448.class).setup().get();
		label = (TextView) screen.refreshView.findViewById(R.id.pull_to_refresh_text);
		// The fetch on create, for a feed never loaded.
		assertTrue(shadowOf(app).getNextStartedService() != null);
	}

	private void touch(int action, float y) {
		// Down time and event time are 0 and x is fixed at 50; only y varies, so the list sees a
		// straight vertical drag.
		screen.refreshView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 50, y, 0));
	}

	@Test
	public void pullPastTheHeaderAndReleaseRefreshes() throws Exception {
		assertEquals(app.getString(R.string.pull_label), label.getText().toString());
		touch(MotionEvent.ACTION_DOWN, 100);
		// Fifteen moves of 20 px carry the finger 300 px below the down point, enough to pass the
		// header's height and switch the label to release.
		for (int y = 120; y <= 400; y += 20) {
			touch(MotionEvent.ACTION_MOVE, y);
		}
		assertEquals(app.getString(R.string.release_label), label.getText().toString());
		touch(MotionEvent.ACTION_UP, 400);

		assertEquals(app.getString(R.string.refreshing_label), label.getText().toString());
		Intent refresh = shadowOf(app).peekNextStartedService();
		assertTrue(refresh.getBooleanExtra(RssService.EXTRA_FORCE, false));
		int headerHeight = screen.refreshView.getChildAt(0).getHeight();
		assertTrue(headerHeight > 0);
		// While refreshing, the scroll settles at minus the header height, leaving the header
		// shown. The scroll is animated, hence the wait.
		assertTrue(Screens.idleUntil(() -> screen.refreshView.getScrollY() == -headerHeight));

		// The fetch ends, whatever its outcome: back to rest.
		Screens.runStartedServices();
		assertEquals(app.getString(R.string.pull_label), label.getText().toString());
		assertTrue(Screens.idleUntil(() -> screen.refreshView.getScrollY() == 0));
	}

	@Test
	public void shortPullSpringsBackWithoutRefreshing() throws Exception {
		touch(MotionEvent.ACTION_DOWN, 100);
		// Only 100 px of pull: the list moves to a negative scroll but the label stays on pull,
		// and the release starts no fetch.
		for (int y = 120; y <= 200; y += 20) {
			touch(MotionEvent.ACTION_MOVE, y);
		}
		assertTrue(screen.refreshView.getScrollY() < 0);
		assertEquals(app.getString(R.string.pull_label), label.getText().toString());
		touch(MotionEvent.ACTION_UP, 200);

		assertNull(shadowOf(app).getNextStartedService());
		assertTrue(Screens.idleUntil(() -> screen.refreshView.getScrollY() == 0));
	}
}
