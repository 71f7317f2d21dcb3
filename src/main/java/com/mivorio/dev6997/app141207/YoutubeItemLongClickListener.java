/*
 * Passes the long-pressed row's position to the owner's showItemOptions and returns true, which
 * consumes the long press so no item click follows.
 */
package com.mivorio.dev6997.app141207;

import android.view.View;
import android.widget.AdapterView;

final class YoutubeItemLongClickListener
  implements AdapterView.OnItemLongClickListener
{
  final Youtube15808 owner;

  YoutubeItemLongClickListener(Youtube15808 owner)
  {
    this.owner = owner;
  }

  @Override
  public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
    this.owner.showItemOptions(position);

    return true;
  }
}
