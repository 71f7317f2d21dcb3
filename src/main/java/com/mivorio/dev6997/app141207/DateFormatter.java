/*
 * Converts dates between feed text and the stored text form. formatDate tries each feed pattern in
 * turn and re-formats the first one that parses. currentDate stamps channels, and parseDate reads
 * stored text back. Every format comes from DateFormatCache with the same false flag.
 */
package com.mivorio.dev6997.app141207;

import java.text.ParseException;
import java.util.Date;

/**
 * Turns feed dates into the stored form, UTC "yyyy-MM-dd HH:mm:ss", which sorts as text in date
 * order, and reads that form back.
 */
final class DateFormatter
{
	private static final String STORED_FORMAT = "yyyy-MM-dd HH:mm:ss";
	
	/**
	 * RFC 822 as in RSS pubDate (the z pattern also reads numeric offsets), then ISO 8601 as in
	 * Atom.
	 */
	private static final String[] FEED_FORMATS = { "EEE, d MMM yyyy HH:mm:ss z", "yyyy-MM-dd'T'HH:mm:ssXXX" };
	
	static String currentDate()
	{
		return DateFormatCache.getFormat(STORED_FORMAT, false).format(new Date());
	}
	
	/**
	 * Returns "" for a date in none of the feed formats. Fractions of a second are dropped.
	 */
	static String formatDate(String feedDate)
	{
		// Trims the text and drops a fractional second after an ISO time, so the XXX pattern can
		// read it. For example, "T10:20:30.45+01:00" becomes "T10:20:30+01:00".
		final String text = feedDate.trim().replaceFirst("(T\\d\\d:\\d\\d:\\d\\d)\\.\\d+", "$1");
		for (String pattern : FEED_FORMATS)
		{
			try
			{
				// A ParseException moves on to the next pattern. DateFormat.parse(String) needs
				// only a leading match, so any text after the date is ignored.
				final Date date = DateFormatCache.getFormat(pattern, false).parse(text);
				return DateFormatCache.getFormat(STORED_FORMAT, false).format(date);
			}
			catch (ParseException e)
			{
			}
		}
		return "";
	}
	
	static Date parseDate(String storedDate)
	{
		try
		{
			return DateFormatCache.getFormat(STORED_FORMAT, false).parse(storedDate);
		}
		catch (ParseException e)
		{
			// Returns null for text not in the stored form, so callers must check for it.
			return null;
		}
	}
}
