/*
 * Contract exposing a session id and retry count, with reset.
 */
package com.welnelio.base;

public interface Session {
  public int getRetryCount();

  public String getSessionId();

  public void reset();

}
