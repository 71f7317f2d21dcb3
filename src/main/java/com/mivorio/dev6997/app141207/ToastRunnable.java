/*
 * Shows the stored message as a short toast, using the service as its context, each time run is
 * called.
 */
package com.mivorio.dev6997.app141207;

import android.widget.Toast;

final class ToastRunnable implements Runnable
{
String msg;
final RssService service;

	public ToastRunnable(RssService service, String msg)
	{
		this.service = service;
		this.msg = msg;
	}
	
	@Override
	public final void run()
	{
		Toast.makeText(service, msg, Toast.LENGTH_SHORT).show();
	}
}
