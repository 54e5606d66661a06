/*
 * Describes one module entry built by DllConfig.parse; its package-private constructor allows
 * construction only within this package. zipName is derived, e.g. id "core" version 3 gives
 * "core-3.zip".
 */
package com.welnelio.base;

public class DllInfo {

  public String id = "";
  public int version = 0;
  public String name = "";
  public String url = "";
  public String sha = "";
  public String zipName = "";
  public int minFrameworkVersion = 0;
  public int bytes = 0;
  
  DllInfo(String id, int version, String name, String url, int bytes, String sha,
      int minFrameworkVersion) {
    this.id = id;
    this.version = version;
    this.name = name;
    this.url = url;
    this.bytes = bytes;
    this.sha = sha;
    this.minFrameworkVersion = minFrameworkVersion;
    this.zipName = id + "-" + version + ".zip";
  }
  
  public String getKey() {
		return id + ":" + version + ":" + bytes + ":" + sha + ":" + minFrameworkVersion; 
  }
  
}
