/*
 * Forwards a refresh callback to the activity by calling refresh with true.
 */
package com.mivorio.dev6997.app141207;

final class RefreshCallbackImpl implements RefreshListener
{
final Rss18448 activity;
	
	RefreshCallbackImpl(Rss18448 activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onRefresh()
	{
		activity.refresh(true);
	}
}
