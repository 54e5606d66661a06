/*
 * Combines Source, Token and Sink into one type, adding nothing.
 */
package com.welnelio.stream;

public interface Endpoint extends Source, Token, Sink {

}
