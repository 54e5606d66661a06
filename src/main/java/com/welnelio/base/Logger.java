/*
 * Contract for writing text entries and flushing them.
 */
package com.welnelio.base;

public interface Logger {
  public void log(String text);
  void flush();
}
