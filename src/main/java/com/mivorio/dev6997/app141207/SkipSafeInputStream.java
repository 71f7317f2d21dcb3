/*
 * Input stream wrapper whose skip keeps going until n bytes are skipped or the end of the stream
 * is reached.
 */
package com.mivorio.dev6997.app141207;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

final class SkipSafeInputStream extends FilterInputStream 
{
  public SkipSafeInputStream(InputStream is) 
  {
    super(is);
  }

  @Override
  public long skip(long n) throws IOException 
  {
    long skipped = 0L;
    while (skipped < n) 
    {
      long step = in.skip(n-skipped);
      // A zero skip is ambiguous, so one byte is read. A result of -1 ends the loop early;
      // otherwise the byte counts as one skipped.
      if (step == 0L) 
      {
        if (read() == -1)
        {
          break;
        }
        else
        {
          step = 1L;
        }
      }
      skipped += step;
    }
    return skipped;
  }
}
