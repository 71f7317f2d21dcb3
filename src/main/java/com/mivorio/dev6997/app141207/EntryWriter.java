/*
 * Collects the fields of one feed entry from parser callbacks and writes them as a row through a
 * ContentResolver. Handlers call setField as text or attributes arrive. reset clears the per-entry
 * fields when an item starts. When the item ends, save fills gaps from fallback fields, builds a
 * plain-text summary and fetches and downsamples any thumbnail. It then inserts the row and writes
 * the image as JPEG to the new row's stream. The feed-level base survives reset, so it applies to
 * every entry of the feed.
 */
package com.mivorio.dev6997.app141207;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public final class EntryWriter
{
	private String title;
	private String link;
	private String mediaLink;
	private String description;
	private String content;
	private String pubDate;
	private String updated;
	private String thumb;
	private String encoded;
	private String xmlBase;
	private boolean valid;
	
	private ContentResolver resolver;
	private long channelId;
	/**
	 * Taken once at construction. pubDate starts as this value, and save treats an unchanged value
	 * as no date given.
	 */
	private String defaultDate;
	/**
	 * Feed-level base, set by feed_xmlbase and left alone by reset; it prefixes the first
	 * item-level base.
	 */
	private String feedBase;
	
	EntryWriter(ContentResolver contentResolver, long channelId)
	{
		resolver = contentResolver;
		this.channelId = channelId;
		defaultDate = DateFormatter.currentDate();
		reset();
		this.feedBase = "";
	}
	
	public final void reset()
	{
		title = "";
		link = "";
		mediaLink = "";
		thumb = "";
		description = "";
		content = "";
		pubDate = defaultDate;
		updated = "";
		encoded = "";
		xmlBase = "";
		valid = true;
	}
	
	public final void save()
	{
		if (!valid)
			return;
		
		ContentValues values = new ContentValues();
		// encoded fills description and content only where they are still empty. updated then
		// replaces pubDate if no pubdate arrived.
		if ((description == null || description.equals("")) && encoded != null && !encoded.equals(""))
			description = encoded;
		if ((content == null || content.equals("")) && encoded != null && !encoded.equals(""))
			content = encoded;
		if (pubDate.equals(defaultDate) && updated != null && !updated.equals(""))
			pubDate = updated;
		
		values.put("title", title);
		values.put("link", link);
		values.put("media_link", mediaLink);
		values.put("description", description);
		values.put("content", content);
		values.put("channel_id", channelId);
		values.put("pubdate", pubDate);
		values.put("updated", updated);
		values.put("thumb", thumb);
		// The summary is the description, or content if that is empty, parsed as HTML and reduced
		// to its body text, then cut to 300 characters.
		String summary = description;
		if (summary == null || summary.equals(""))
			summary = content;
		Document doc = Jsoup.parse(summary);
		if (doc == null)
           	doc = Jsoup.parseBodyFragment(summary);
		if (doc != null)
			summary = doc.body().text();
		values.put("summary", summary.length() > 300 ? summary.substring(0, 300) : summary);
		//  Create a thumbnail file if required
		Bitmap thumbnail = null;
        if (thumb != null && !thumb.equals(""))
        {
	        try {
	            URL url = new URL(thumb);
	            InputStream in = (InputStream) url.getContent();
	            final int IO_BUFFER_SIZE = 4 * 1024;
	            final InputStream inBufferedStream = new BufferedInputStream(in, IO_BUFFER_SIZE);
	 
	            final BitmapFactory.Options options = new BitmapFactory.Options();
	            options.inJustDecodeBounds = true;
	            // This first pass decodes only the bounds. The stream is then closed and the image
	            // fetched again, because the first read has used it up.
	            BitmapFactory.decodeStream(new SkipSafeInputStream(inBufferedStream), null, options);
	            boolean resampleNeeded;
	            // Bounds of -1 mean the first pass could not read the image, so the second decode
	            // runs with no options.
	            if (options.outWidth == -1 || options.outHeight == -1)
	            {
	            	resampleNeeded = false;
	            }
	            else
	            {
	            	resampleNeeded = true;
	            }
	            // Example: for 800x600, the height is nearer 100 (500 < 700), so the width is
	            // used. 800/100 = 8 and floor(log2 8) = 3, so the sample size is 8, giving 100x75.
	            // Images under 40000 pixels, such as 150x150, keep full size.
	            boolean outHeightIsSmaller = Math.abs(options.outHeight - 100) < Math.abs(options.outWidth - 100);
	            if (resampleNeeded)
	            {
	            	// Only large images are sampled down
	            	if (options.outHeight * options.outWidth >= 40000)
	            		options.inSampleSize = (int)Math.pow(2, Math.floor(Math.log((outHeightIsSmaller ? options.outWidth / 100 : options.outHeight / 100)) / Math.log(2)));
	            	options.inJustDecodeBounds = false;
	            }
	            inBufferedStream.close();
	            if (in != null)
	                in.close();

	            in = (InputStream) new URL(thumb).getContent();
				InputStream inputStream = new BufferedInputStream(in, IO_BUFFER_SIZE);
				// A null decode or any exception clears the thumb column, so thumb stays set only
				// when a bitmap was decoded.
				thumbnail = BitmapFactory.decodeStream(new SkipSafeInputStream(inputStream), null, resampleNeeded ? options : null);
				if (thumbnail == null)
					values.put("thumb", "");
				inputStream.close();
				if (in != null)
	                in.close();
			} catch (Exception e) {
				values.put("thumb", "");
	        }
        }
        
        // The row is inserted first, and its URI then gives the stream the JPEG is written to at
        // quality 50. Write failures are dropped, and the row stays in place.
        Uri uri = resolver.insert(RssEntryContract.ENTRIES_URI, values);
        if (thumbnail != null) {
	        try {
	     		OutputStream outFile = resolver.openOutputStream(uri, "w");
				thumbnail.compress(Bitmap.CompressFormat.JPEG, 50, outFile);
				outFile.flush();
				outFile.close();
	        }
	        catch (Exception e) {
	        	
	        }
        }
	}
	
	/**
	 * Stores one value by field name; names not listed below are ignored.
	 */
	public final void setField(String fieldName, String body)
	{
		if (fieldName == "title")
		{
			title = body;
		}
		else if (fieldName == "link")
		{
			// Trim leading forward slash
			String trimmedLink = body;
			if (trimmedLink.startsWith("/"))
				trimmedLink = trimmedLink.substring(1);
			if (trimmedLink != null)
			{
				// A link without "://" is treated as relative and joined to the item base: base
				// a/b and body /c give a/b/c. NUL characters are then removed.
				if (!this.xmlBase.equals("") && trimmedLink.indexOf("://") == -1)
					link = this.xmlBase + "/" + trimmedLink;
				else
					link = trimmedLink;
			}
			link = link.replaceAll("\0", "");
		}
		else if (fieldName == "media_link")
		{
			// Trim leading forward slash
			String trimmedLink = body;
			if (trimmedLink.startsWith("/"))
				trimmedLink = trimmedLink.substring(1);
			if (trimmedLink != null)
			{
				if (!xmlBase.equals("") && trimmedLink.indexOf("://") == -1)
					mediaLink = xmlBase + "/" + trimmedLink;
				else
					mediaLink = trimmedLink;
			}
			mediaLink = mediaLink.replaceAll("\0", "");
		}
		else if (fieldName == "description")
		{
			// Repeated description values are joined with one space, and content below does the
			// same.
			if (!description.equals(""))
				description += " "; 
			description += body;
		}
		else if (fieldName == "content")
		{
			if (!content.equals(""))
				content += " ";
			content += body;
		}
		else if (fieldName == "pubdate")
		{
			pubDate = DateFormatter.formatDate(body);
		}
		else if (fieldName == "updated")
		{
			updated = DateFormatter.formatDate(body);
		}
		else if (fieldName == "thumb")
		{
			thumb = body;
		}
		else if (fieldName == "encoded")
		{
			encoded = body;
		}
		else if (fieldName == "xmlbase")
		{
			String base = body;
			// Trim leading forward slash
			if (base.startsWith("/"))
				base = base.substring(1);
			// Trim trailing forward slash
			if (base.endsWith("/"))
				base = base.substring(0, base.length()-1);
			// The first item base goes under the feed base, and later ones nest. With feed base f,
			// the bases /x/ and then y give f/x and then f/x/y.
			if (xmlBase.equals(""))
			{
				if (!feedBase.equals(""))
					xmlBase = feedBase + "/" + base;
				else
					xmlBase = base;
			}
			else
			{
				xmlBase += "/" + base;
			}
		}
		else if (fieldName == "feed_xmlbase")
		{
			String base = body;
			// A final segment that contains a dot is dropped as a file name, so a/b/feed.xml gives
			// a/b. a/b/ only loses its trailing slash.
			int slashIndex = base.lastIndexOf("/");
			if (slashIndex != -1 && base.indexOf(".", slashIndex) != -1)
				base = base.substring(0, slashIndex);
			// Trim trailing forward slash
			if (base.endsWith("/"))
				base = base.substring(0, base.length()-1);
			feedBase = base;
		}
	}
}
