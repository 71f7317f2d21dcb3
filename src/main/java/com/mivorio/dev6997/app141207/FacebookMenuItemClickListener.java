/*
 * Reloads the owner's WebView on any menu item click and returns true so the click counts as
 * handled.
 */
package com.mivorio.dev6997.app141207;

import android.view.MenuItem;

final class FacebookMenuItemClickListener
  implements MenuItem.OnMenuItemClickListener
{
  final Facebook13898 owner;

  FacebookMenuItemClickListener(Facebook13898 owner)
  {
    this.owner = owner;
  }

  @Override
  public final boolean onMenuItemClick(MenuItem item) {
	  
	this.owner.webView.reload();

    return true;
  }
}
