/*
 * Predicate deciding whether a Chain is accepted.
 */
package com.welnelio.stream;

public interface Filter {
  
  public abstract boolean accept(Chain chain);
}
