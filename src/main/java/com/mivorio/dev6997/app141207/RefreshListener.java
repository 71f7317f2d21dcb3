package com.mivorio.dev6997.app141207;

/* Interface listener to be called when user is triggering a refresh */
public interface RefreshListener {
	
    /**
     * Called when the user asks for a refresh. The implementation runs the reload.
     */
    public void onRefresh();
}
