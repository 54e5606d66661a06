/*
 * Contract for reporting keyed throwables, checking enablement and clearing errors.
 */
package com.welnelio.base;

public interface ErrorReporter {

  public void report(String key, Throwable t);

  public boolean isEnabled();

  public void clearErrors();
}
