/*
 * Forwards every onRefresh to the owner's refresh(true), the same call the menu action makes.
 */
package com.mivorio.dev6997.app141207;

final class YoutubeRefreshListener
  implements RefreshListener
{
	final Youtube15808 owner;
	
	YoutubeRefreshListener(Youtube15808 owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void onRefresh()
	{
		this.owner.refresh(true);
	}
}
