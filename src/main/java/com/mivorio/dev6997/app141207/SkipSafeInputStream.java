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

  /**
   * Keeps skipping until n bytes are passed. When the wrapped skip returns 0, one byte is read to
   * make progress. At end of stream it stops and returns less than n.
   */
  @Override
  public long skip(long n) throws IOException 
  {
    long m = 0L;
    while (m < n) 
    {
      long _m = in.skip(n-m);
      if (_m == 0L) 
      {
        if (read() == -1)
        {
          break;
        }
        else
        {
          _m = 1L;
        }
      }
      m += _m;
    }
    return m;
  }
}
