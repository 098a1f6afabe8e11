/*
 * Closes a resource and swallows any Throwable, returning true only when close returns normally;
 * null gives false.
 */
package com.velvolor.common.tools;

import java.io.Closeable;

public class IoUtils {

  public static boolean closeQuietly(Closeable closeable) {
    if (closeable == null) {
      return false;
    }

    try {
      closeable.close();
      return true;
    } catch (Throwable e) {
      // ignore
      return false;
    }
  }

}
