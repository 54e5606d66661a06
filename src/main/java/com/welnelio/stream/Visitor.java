/*
 * Callback invoked with a Source and a Chain.
 */
package com.welnelio.stream;

public interface Visitor {

  public void visit(Source source, Chain chain);
}
