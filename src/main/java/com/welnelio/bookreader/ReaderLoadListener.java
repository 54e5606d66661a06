/*
 * FileLogger used as a load callback for the reader. flush marks success: it hides progress and
 * runs onDone. log marks failure and posts a network error toast. rotate only hides progress. Each
 * call moves its work to the UI thread.
 */
package com.welnelio.bookreader;

import android.util.Log;

import com.welnelio.base.FileLogger;

class ReaderLoadListener implements FileLogger {

	final BookReader reader;
	final Runnable onDone;

	ReaderLoadListener(BookReader reader, Runnable onDone) {
		this.reader = reader;
		this.onDone = onDone;
	}

	@Override
	public void flush() {
		reader.activity.runOnUiThread(new HideProgressAndRunTask(this));
	}

	@Override
	public void log(String message) {
		// The message reaches logcat only when the system property "z" is set. The error toast is
		// posted either way.
		if (null != message && null != System.getProperty("z"))
			Log.i("WKAPP", message);
		reader.activity.runOnUiThread(new NetworkErrorToastTask(this));
	}

	@Override
	public void rotate() {
		reader.activity.runOnUiThread(new HideProgressTask(this));
	}
}
