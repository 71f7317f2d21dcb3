/*
 * Passes a long click's list position to the activity's onEntryLongClick. It returns true, which
 * marks the long click as consumed.
 */
package com.mivorio.dev6997.app141207;

import android.view.View;
import android.widget.AdapterView;

final class ItemLongClickListener implements AdapterView.OnItemLongClickListener
{
final Rss18448 activity;
	
	ItemLongClickListener(Rss18448 activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) 
	{
		activity.onEntryLongClick(position);
		return true;
	}
}
