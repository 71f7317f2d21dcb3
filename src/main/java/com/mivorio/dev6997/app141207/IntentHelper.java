/*
 * Wraps the view-intent launch for an address, and leaves ActivityNotFoundException for each
 * caller to handle.
 */
package com.mivorio.dev6997.app141207;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

final class IntentHelper
{
	/**
	 * Opens the address in another app. Throws ActivityNotFoundException when no app can.
	 */
	static void openUrl(Context context, String url)
	{
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
