/*
 * Hides the reader's loading view and explains the activation failure, choosing the message by
 * network state.
 */
package com.welnelio.bookreader;

import android.view.View;
import android.widget.Toast;

class NetworkErrorToastTask implements Runnable {

	final ReaderLoadListener parent;

	NetworkErrorToastTask(ReaderLoadListener parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.reader.loadingView.setVisibility(View.GONE);
		// With no network, the toast asks the user to connect. With a network, it reports a server
		// loading failure and asks them to retry later.
		if (!parent.reader.isNetworkAvailable())
			Toast.makeText(parent.reader.activity, "需要联网激活，请确认网络可用后再试！", Toast.LENGTH_LONG)
					.show();
		else
			Toast.makeText(parent.reader.activity, "需要联网激活，由于服务器加载失败，请稍后重试！",
					Toast.LENGTH_LONG).show();
	}
}
