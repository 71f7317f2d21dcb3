/*
 * Maps the running activity to its slot in the parallel activity_classes and activity_titles
 * arrays and builds the action bar around that slot. findActivityIndex gives the slot,
 * getActivityTitle reads the title at it, and setupActionBar wires the bar's menu, the home intent
 * and a title drop-down whose positions follow activity_titles.
 */
package com.mivorio.dev6997.app141207;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.MenuInflater;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.markupartist.android.widget.ActionBar;

import junit.framework.Assert;

final class ActivityNavigator {
	
	/**
	 * Returns the index of this class as defined by the activity_classes array
	 * in arrays.xml, or -1 if this class isn't in that array.
	 * 
	 * @return -1 if the index of this class is not in that array
	 */
	static int findActivityIndex(final Context context) {
		final Resources res = context.getResources();
		
		final String[] activityClassNames = res.getStringArray(R.array.activity_classes);
		
		// Entries in activity_classes are names relative to the app package: for package a.b and
		// entry Youtube15808 the loop compares against a.b.Youtube15808. The first match wins, and
		// no match leaves -1.
		final String currentClassName = context.getClass().getName();
		final String currentPackageName = context.getPackageName() + ".";
		
		int index = 0;
		int foundAt = -1;
		final int length = activityClassNames.length;
		
		for (; index < length; index++) {
			if (currentClassName.equals(currentPackageName + activityClassNames[index])) {
				foundAt = index;
				break;
			}
		}
		
		return foundAt;
	}
	
	static String getActivityTitle(final Context context, final int index) {
		final Resources res = context.getResources();
		
		final String[] activityTitles = res.getStringArray(R.array.activity_titles);
		
		String activityTitle = "";
		
		if (activityTitles != null) {
			// Any out-of-range index, including -1 from findActivityIndex, yields the empty
			// string.
			if ((index >= 0) && (index < activityTitles.length)) {
				activityTitle = activityTitles[index];
			}
		}
	
		return activityTitle;
	}
	
	static void setupActionBar(final Context context, final int index, final Intent homeIntent)
	{
		// Does nothing unless the context is an Activity whose layout has an R.id.actionbar view.
		if (context instanceof Activity) {
			final Activity activity = (Activity) context;
			
			final ActionBar actionbar = (ActionBar) activity.findViewById(R.id.actionbar);
		
			if (actionbar != null) {
				final MenuInflater menuInflater = activity.getMenuInflater();
				menuInflater.inflate(R.menu.actionbar, actionbar.f());
				
				com.markupartist.android.widget.e item = actionbar.g();
				
				if (item != null) {
					item.a(homeIntent); 
			        actionbar.d();
				} else {
					final String msg = "No home icon for this activity.";
					Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
				}
				
				actionbar.c();
				actionbar.b();
				
				final String appName = context.getPackageName();
                // A -1 index from findActivityIndex fails this check and throws
                // AssertionFailedError.
                Assert.assertTrue(index >= 0);
                
                actionbar.a(1);
                actionbar.b(index);

                // The adapter reads the same activity_titles array, so drop-down position n is the
                // activity at index n.
                final ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(context, R.array.activity_titles, R.layout.actionbar_list_mode_title);
                adapter.setDropDownViewResource(R.layout.actionbar_list_dropdown_item);
                
                actionbar.a(adapter, new ActivityNavigationListener(context, index, appName, actionbar));
			}
		}
	}
}
