/*
 * Opens the screen picked from the action bar dropdown. Each listener holds the position of the
 * screen that built it. screenIntent turns a dropdown position into an explicit intent for a class
 * inside the app's package. onItemSelected uses that intent for every position but the listener's
 * own. screenIntent is also called on its own to build the home button's intent.
 */
package com.mivorio.dev6997.app141207;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.markupartist.android.widget.ActionBar;

/**
 * The action bar dropdown's listener: picking another screen's title opens that screen.
 */
final class ActivityNavigationListener implements AdapterView.OnItemSelectedListener
{
	final Context context;
	/**
	 * This screen's own position in the dropdown. Picking it again is ignored.
	 */
	final int index;
	final String appName;
	final ActionBar actionBar;
	
	ActivityNavigationListener(Context context, int index, String appName, ActionBar actionBar)
	{
		this.context = context;
		this.index = index;
		this.appName = appName;
		this.actionBar = actionBar;
	}
	
	/**
	 * The intent that opens the screen at this position of activity_classes.
	 */
	static Intent screenIntent(Context context, String appName, int position)
	{
		final String[] activityClassNames = context.getResources().getStringArray(R.array.activity_classes);
		// The class is resolved inside appName. For example, appName "p" and the array entry
		// "Rss18448" give the component p/p.Rss18448. A position outside the array throws
		// ArrayIndexOutOfBoundsException.
		return new Intent().setClassName(appName, appName + "." + activityClassNames[position]);
	}
	
	/**
	 * The current screen's own position does nothing. Another one opens its screen, and the
	 * dropdown goes back to this screen's title.
	 */
	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id)
	{
		if (position != index)
		{
			context.startActivity(screenIntent(context, appName, position));
			actionBar.b(index);
		}
	}
	
	@Override
	public final void onNothingSelected(AdapterView<?> parent) {}
}
