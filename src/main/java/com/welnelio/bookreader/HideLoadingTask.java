/*
 * UI-thread step that hides the reader's loading view for an AppPingReceiver.
 */
package com.welnelio.bookreader;

import android.view.View;

class HideLoadingTask implements Runnable {

	final BookReader.AppPingReceiver receiver;

	HideLoadingTask(BookReader.AppPingReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public void run() {
		receiver.reader.loadingView.setVisibility(View.GONE);
	}
}
