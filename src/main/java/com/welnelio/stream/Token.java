package com.welnelio.stream;

/**
 * Carries a single byte value.
 */
public interface Token {

  public byte getValue();

}
