/*
 * Hands out SimpleDateFormat objects cached per thread and per pattern, so each thread gets its
 * own instances. The map lives behind a SoftReference from SoftMapThreadLocal. If the collector
 * clears it, getFormat builds a fresh map and stores it.
 */
package com.mivorio.dev6997.app141207;

import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

final class DateFormatCache
{
  private static final ThreadLocal formatCache = new SoftMapThreadLocal();

  public static SimpleDateFormat getFormat(String pattern, boolean useCurrentLocale)
  {
    Map formats = (Map)((SoftReference)formatCache.get()).get();

    if (formats == null)
    {
      formats = new HashMap();
      formatCache.set(new SoftReference(formats));
    }

    SimpleDateFormat format = (SimpleDateFormat)formats.get(pattern);

    if (format == null)
    {
      if (useCurrentLocale)
      {
    	  format = new SimpleDateFormat(pattern, Locale.getDefault());
      }
      else
      {
    	  format = new SimpleDateFormat(pattern, Locale.US);
      }
      
      // Every cached format reads and writes times in UTC, whatever the locale.
      format.setTimeZone(TimeZone.getTimeZone("UTC"));
      formats.put(pattern, format);
    }

    return format;
  }
}
