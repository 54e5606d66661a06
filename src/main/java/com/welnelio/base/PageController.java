/*
 * Page lifecycle contract: attach to a host, start with Activity and FileLogger, stop, reset,
 * state queries.
 */
package com.welnelio.base;

import android.app.Activity;

public interface PageController {
  public void attach(HostApp hostApp);

  public void reset();

  public void start(Activity activity, FileLogger logger);

  public void stop();

  public int getState();

  public boolean isRunning();

  public boolean isActive();
}
