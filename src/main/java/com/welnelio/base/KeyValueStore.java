/*
 * Minimal key-to-object store; BasePage backs it with its params map.
 */
package com.welnelio.base;

public interface KeyValueStore {

  public Object get2(String key);

  public void put(String key, Object value);

}
