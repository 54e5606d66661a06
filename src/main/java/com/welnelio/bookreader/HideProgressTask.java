/*
 * Hides the reader's loading view without running any follow-up callback.
 */
package com.welnelio.bookreader;

import android.view.View;

class HideProgressTask implements Runnable {

	final ReaderLoadListener parent;

	HideProgressTask(ReaderLoadListener parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.reader.loadingView.setVisibility(View.GONE);
	}
}
