/*
 * ErrorReporter that can also report a class, method and line.
 */
package com.welnelio.base;

public interface TraceReporter extends ErrorReporter {

  public void reportAt(Class clazz, String methodName, int line);

}
