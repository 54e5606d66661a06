/*
 * Contract for attaching sources, reporting count and index, exposing a BlockingBuffer.
 */
package com.welnelio.stream;

public interface Chain {

  public abstract void attach(Source source, boolean isFirst);

  public abstract int getCount();

  public abstract int getIndex();

  public abstract BlockingBuffer getBuffer();
}
