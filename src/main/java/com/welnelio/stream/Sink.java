/*
 * Receiver of Token objects passed to accept.
 */
package com.welnelio.stream;

public interface Sink {

  public void accept(Token token);

}
