/*
 * Iterable queue contract: blocking take, timed poll, offers tagged with a byte id and a force
 * flag, size and capacity queries.
 */
package com.welnelio.stream;

import java.util.concurrent.TimeUnit;

public interface BlockingBuffer extends Iterable {

  public abstract int size();

  public abstract Object poll(long duration, TimeUnit unit)
      throws InterruptedException;

  public abstract boolean offer(byte id, Object obj, boolean forceEnqueue);

  public abstract Object take() throws InterruptedException;

  public abstract boolean isEmpty();

  public abstract int remainingCapacity();

}
