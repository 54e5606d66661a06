/*
 * Callback with a single onFinished method, called when a piece of work completes.
 */
package com.welnelio.bookreader;

public interface OnFinishedCallback {
	void onFinished();
}
