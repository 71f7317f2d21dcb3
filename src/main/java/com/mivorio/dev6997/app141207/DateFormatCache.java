package com.mivorio.dev6997.app141207;

import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * SimpleDateFormat is not thread-safe, so each thread keeps its own formats, keyed by pattern.
 */
final class DateFormatCache
{
  private static final ThreadLocal formatCache = new SoftMapThreadLocal();

  public static SimpleDateFormat getFormat(String paramString, boolean useCurrentLocale)
  {
    Map localMap = (Map)((SoftReference)formatCache.get()).get();

    // The soft reference can be cleared under memory pressure. A fresh map is then created and
    // stored.
    if (localMap == null)
    {
      localMap = new HashMap();
      formatCache.set(new SoftReference(localMap));
    }

    // Only the pattern is the key, so the first call fixes the locale. A later call with a
    // different useCurrentLocale gets the cached format.
    SimpleDateFormat localSimpleDateFormat = (SimpleDateFormat)localMap.get(paramString);

    if (localSimpleDateFormat == null)
    {
      if (useCurrentLocale)
      {
    	  localSimpleDateFormat = new SimpleDateFormat(paramString, Locale.getDefault());
      }
      else
      {
    	  localSimpleDateFormat = new SimpleDateFormat(paramString, Locale.US);
      }
      
      // Every cached format parses and prints in UTC.
      localSimpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
      localMap.put(paramString, localSimpleDateFormat);
    }

    return localSimpleDateFormat;
  }
}
