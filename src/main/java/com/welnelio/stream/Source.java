/*
 * Provides a Sink and a Token to callers.
 */
package com.welnelio.stream;

public interface Source {

  public Sink getSink();

  public Token getToken();
}
