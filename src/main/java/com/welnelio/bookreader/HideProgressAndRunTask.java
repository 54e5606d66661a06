/*
 * Hides the reader's loading view, then runs the listener's onDone callback if one was given.
 */
package com.welnelio.bookreader;

import android.view.View;

class HideProgressAndRunTask implements Runnable {

	final ReaderLoadListener parent;

	HideProgressAndRunTask(ReaderLoadListener parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.reader.loadingView.setVisibility(View.GONE);
		if (parent.onDone != null)
			parent.onDone.run();
	}
}
