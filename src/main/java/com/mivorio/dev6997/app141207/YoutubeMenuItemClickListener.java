/*
 * On a menu click, marks the owner's feed list as refreshing when the list exists, then calls
 * refresh(true) and reports the click handled.
 */
package com.mivorio.dev6997.app141207;

import android.view.MenuItem;

final class YoutubeMenuItemClickListener
  implements MenuItem.OnMenuItemClickListener
{
  final Youtube15808 owner;

  YoutubeMenuItemClickListener(Youtube15808 owner)
  {
    this.owner = owner;
  }

  @Override
  public final boolean onMenuItemClick(MenuItem item) {
	  
	if (this.owner.feedList != null) {
		this.owner.feedList.setRefreshing();
	}
	  
    this.owner.refresh(true);

    return true;
  }
}
