/*
 * Sets up in onCreate what each main screen shares. The subclass's layout must hold the action
 * bar, the ad area and a refresh menu item. The title and dropdown come from the screen's position
 * in ActivityNavigator, and an ad banner is added. Subclasses pass their layout to the constructor
 * and supply the refresh listener.
 */
package com.mivorio.dev6997.app141207;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.markupartist.android.widget.ActionBar;

/**
 * What every main screen shares: its layout with the action bar, its title and dropdown, the bar's
 * refresh action and the ad banner.
 */
abstract class MainScreen extends Activity
{
	MenuItem refreshAction;
	private final int layout;
	
	MainScreen(int layout)
	{
		this.layout = layout;
	}
	
	/**
	 * The listener of the bar's refresh action.
	 */
	abstract MenuItem.OnMenuItemClickListener createRefreshListener();
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(layout);
		
		// The home button opens the first screen.
		final int index = ActivityNavigator.findActivityIndex(this);
		setTitle(ActivityNavigator.getActivityTitle(this, index));
		ActivityNavigator.setupActionBar(this, index, ActivityNavigationListener.screenIntent(this, getPackageName(), 0));
		
		refreshAction = ((ActionBar) findViewById(R.id.actionbar)).f().findItem(R.id.refresh);
		// createRefreshListener runs inside super.onCreate, before the subclass's own onCreate
		// body. The listener it returns must not rely on state the subclass sets there.
		refreshAction.setOnMenuItemClickListener(createRefreshListener());
		
		// On a small screen the banner slides out after a while.
		final View adView = AdManager.createAdView(getLayoutInflater());
		((ViewGroup) findViewById(R.id.ad_area)).addView(adView);
		if (AdManager.isSmallScreen(this))
			AdManager.hideAfterDelay(adView, AdManager.getRefreshDelay());
	}
}
