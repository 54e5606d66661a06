/*
 * Single-method check that reports whether something is ready.
 */
package com.welnelio.bookreader;

public interface ReadyCheck {

	public abstract boolean isReady();

}
