/*
 * Logger variant that adds a rotate call alongside log and flush.
 */
package com.welnelio.base;

public interface FileLogger extends Logger {

  public abstract void rotate();

}
