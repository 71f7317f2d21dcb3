/*
 * Decodes one thumbnail off the main thread through the provider's openFile, and puts the result
 * in the adapter's cache. The ImageView's tag names the loader it is waiting for. A recycled row
 * that started a newer loader therefore ignores this one's result.
 */
package com.mivorio.dev6997.app141207;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.InputStream;

/**
 * Reads an entry's thumbnail from the provider and shows it, unless its view has since been given
 * another loader.
 */
final class ThumbnailLoader extends AsyncTask<Uri, Void, Bitmap>
{
	private final RssEntryAdapter adapter;
	private final ImageView imageView;
	private Uri uri;
	
	ThumbnailLoader(RssEntryAdapter adapter, ImageView imageView)
	{
		this.adapter = adapter;
		this.imageView = imageView;
	}
	
	@Override
	protected final Bitmap doInBackground(Uri... uris)
	{
		// Kept for onPostExecute, which runs afterwards on the main thread.
		uri = uris[0];
		try (InputStream in = adapter.context.getContentResolver().openInputStream(uri))
		{
			return BitmapFactory.decodeStream(in);
		}
		catch (Exception e)
		{
			// A missing file or an unreadable image gives null, so no image is set.
			return null;
		}
	}
	
	@Override
	protected final void onPostExecute(Bitmap bitmap)
	{
		RssEntryAdapter.addBitmapToCache(uri.toString(), bitmap);
		if (bitmap != null && imageView.getTag() == this)
			imageView.setImageBitmap(bitmap);
	}
}
