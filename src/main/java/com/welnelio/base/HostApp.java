/*
 * Contract a page container fulfils: stream controller, its JSON and DllConfig, the page
 * controller, readiness, and launching a named class with an Intent.
 */
package com.welnelio.base;

import android.content.Context;
import android.content.Intent;

import com.welnelio.stream.Chain;

import org.json.JSONObject;

public interface HostApp {
  
  public Chain getController();

  public JSONObject getJson();
  
  public DllConfig getConfig();
  
  public PageController getPage();
  
  public void launch(Context ctx, String packageName, String className, int flags, Intent param) ;
  
  public boolean isReady();

}
