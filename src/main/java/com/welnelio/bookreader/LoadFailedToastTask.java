/*
 * Shows the long load-failed toast on the reader's activity, for an AppPingReceiver.
 */
package com.welnelio.bookreader;

import android.widget.Toast;

class LoadFailedToastTask implements Runnable {

	final BookReader.AppPingReceiver receiver;

	LoadFailedToastTask(BookReader.AppPingReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public void run() {
		Toast.makeText(receiver.reader.activity, "加载失败，请确认网络已联通后再试！",
				Toast.LENGTH_LONG).show();
	}
}
