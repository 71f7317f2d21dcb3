/*
 * Implements the drag-to-refresh gesture over a vertical LinearLayout. The header sits in the top
 * padding, hidden by a negative padding equal to its height. A drag scrolls the whole layout to a
 * negative y, which brings the header into view. onInterceptTouchEvent claims the gesture once a
 * downward move past the touch slop begins at the top. onTouchEvent then steps through
 * PULL_TO_REFRESH, RELEASE_TO_REFRESH and REFRESHING, and on release either starts a refresh or
 * springs back. onRefreshComplete, called from outside, ends a refresh.
 */
package com.mivorio.dev6997.app141207;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * A view with a PullToRefreshHeader above it, out of sight until a drag down, while the view is at
 * its top, pulls it into view. Let go past the header's height, it refreshes; let go before, it
 * springs back.
 */
abstract class PullToRefreshBase extends LinearLayout
{
	/**
	 * The header moves half as far as the finger.
	 */
	private static final float FRICTION = 2.0f;
	/**
	 * The gesture states. REFRESHING blocks new drags until onRefreshComplete.
	 */
	private static final int PULL_TO_REFRESH = 0;
	private static final int RELEASE_TO_REFRESH = 1;
	private static final int REFRESHING = 2;
	
	private final PullToRefreshHeader header;
	/**
	 * Measured once, before any layout, with unspecified specs. It serves both as the hidden
	 * offset and as the release threshold.
	 */
	private final int headerHeight;
	/**
	 * Minimum downward move before a drag starts, so taps and small jitters still reach the child.
	 */
	private final int touchSlop;
	private final Handler handler = new Handler();
	/**
	 * Holds the refreshable view and its empty view.
	 */
	final FrameLayout content;
	private RefreshListener refreshListener;
	/**
	 * The running spring animation. It is stopped before another starts, so two never fight over
	 * the scroll.
	 */
	private SmoothScrollRunner scrollRunner;
	private int state = PULL_TO_REFRESH;
	private boolean dragging;
	/**
	 * Y of the last down event. Pulls are measured from it.
	 */
	private float initialY;
	
	PullToRefreshBase(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		
		header = new PullToRefreshHeader(context, 1, context.getString(R.string.pull_label),
				context.getString(R.string.release_label), context.getString(R.string.refreshing_label));
		header.reset();
		addView(header, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		header.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		headerHeight = header.getMeasuredHeight();
		// Out of sight above the top edge until scrolled into view.
		setPadding(0, -headerHeight, 0, 0);
		
		content = new FrameLayout(context);
		// Weight 1 with height 0 lets the content fill the space under the header.
		addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
	}
	
	/**
	 * True when the view is at its top, so a drag down pulls the header.
	 */
	abstract boolean isReadyForPull();
	
	public final void setRefreshListener(RefreshListener refreshListener)
	{
		this.refreshListener = refreshListener;
	}
	
	final void setHeaderScroll(int y)
	{
		scrollTo(0, y);
	}
	
	private void smoothScrollTo(int y)
	{
		if (scrollRunner != null)
			scrollRunner.stop();
		// Already at the target, so there is nothing to animate.
		if (getScrollY() != y)
		{
			scrollRunner = new SmoothScrollRunner(this, handler, getScrollY(), y);
			handler.post(scrollRunner);
		}
	}
	
	/**
	 * Shows the header refreshing, without calling the listener.
	 */
	public final void setRefreshing()
	{
		state = REFRESHING;
		header.showRefreshing();
		// Scrolling to -headerHeight leaves exactly the header visible.
		smoothScrollTo(-headerHeight);
	}
	
	public final void prepareForRefresh()
	{
		setRefreshing();
	}
	
	/**
	 * Back to rest once the refresh has ended.
	 */
	public final void onRefreshComplete()
	{
		state = PULL_TO_REFRESH;
		header.reset();
		smoothScrollTo(0);
	}
	
	private void startDragIfPulled(MotionEvent event)
	{
		// Only a downward move past the slop starts a drag, for example 30 px with a slop of 16.
		// It also needs the child at its top and no refresh running.
		if (!dragging && state != REFRESHING && event.getY() - initialY > touchSlop && isReadyForPull())
			dragging = true;
	}
	
	@Override
	public final boolean onInterceptTouchEvent(MotionEvent event)
	{
		// Each new touch resets the drag and records where it began.
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN)
		{
			dragging = false;
			initialY = event.getY();
		}
		else if (event.getActionMasked() == MotionEvent.ACTION_MOVE)
		{
			startDragIfPulled(event);
		}
		// Returning true takes the rest of the gesture away from the child.
		return dragging;
	}
	
	@Override
	public final boolean onTouchEvent(MotionEvent event)
	{
		switch (event.getActionMasked())
		{
		case MotionEvent.ACTION_DOWN:
			initialY = event.getY();
			// Claims the gesture only when a pull is possible, so later moves arrive here.
			return isReadyForPull();
		case MotionEvent.ACTION_MOVE:
			startDragIfPulled(event);
			if (dragging)
			{
				// Upward motion is clamped to 0. For example, a 300 px drag down gives a scroll of
				// -150, showing the header 150 px.
				final int scroll = Math.round(Math.min(initialY - event.getY(), 0) / FRICTION);
				setHeaderScroll(scroll);
				// Crossing headerHeight in either direction flips the header label. With
				// headerHeight 120, a scroll of -150 enters RELEASE_TO_REFRESH, and coming back to
				// -100 returns to PULL_TO_REFRESH.
				if (state == PULL_TO_REFRESH && -scroll > headerHeight)
				{
					state = RELEASE_TO_REFRESH;
					header.flipToRelease();
				}
				else if (state == RELEASE_TO_REFRESH && -scroll <= headerHeight)
				{
					state = PULL_TO_REFRESH;
					header.flipToPull();
				}
			}
			return dragging;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (dragging)
			{
				dragging = false;
				if (state == RELEASE_TO_REFRESH && refreshListener != null)
				{
					// Holds the header at full height while the listener's work runs. That work
					// must later lead to onRefreshComplete.
					setRefreshing();
					refreshListener.onRefresh();
				}
				else
				{
					// Released short of the threshold, or with no listener set, the header springs
					// back to rest.
					onRefreshComplete();
				}
				return true;
			}
			return false;
		default:
			return false;
		}
	}
}
