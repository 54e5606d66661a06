/*
 * ErrorReporter that can also report arbitrary objects.
 */
package com.welnelio.base;

public interface ObjectReporter extends ErrorReporter {

  public void reportObject(Object object);

}
