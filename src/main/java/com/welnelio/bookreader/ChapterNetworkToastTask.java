/*
 * Shows the long network-required toast on the chapter page's activity. It is posted to the UI
 * thread by ChapterPageLoadListener.
 */
package com.welnelio.bookreader;

import android.widget.Toast;

class ChapterNetworkToastTask implements Runnable {

	final ChapterPageLoadListener parent;

	ChapterNetworkToastTask(ChapterPageLoadListener parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		Toast.makeText(parent.page.activity, "需要联网激活，请确认网络可用后再试！", Toast.LENGTH_LONG).show();
	}
}
