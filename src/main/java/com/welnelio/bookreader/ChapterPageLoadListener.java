/*
 * FileLogger used as a load callback for a chapter page: each log call is treated as a failure and
 * posts the network toast. flush and rotate do nothing.
 */
package com.welnelio.bookreader;

import android.util.Log;

import com.welnelio.base.FileLogger;

class ChapterPageLoadListener implements FileLogger {

	final ChapterPage page;

	ChapterPageLoadListener(ChapterPage page) {
		this.page = page;
	}

	@Override
	public void flush() {

	}

	@Override
	public void log(String message) {
		// The message itself goes to logcat only when the system property "z" is set. The toast is
		// posted either way.
		if (null != message && null != System.getProperty("z"))
			Log.i("WKAPP", message);

		page.activity.runOnUiThread(new ChapterNetworkToastTask(this));
	}

	@Override
	public void rotate() {

	}
}
