/*
 * Timer-side step: unless a chapter load is flagged in progress, it posts the chapter image dialog
 * to the UI thread.
 */
package com.welnelio.bookreader;

class ChapterLoadTask implements Runnable {

	final BookReader reader;

	ChapterLoadTask(BookReader reader) {
		this.reader = reader;
	}

	@Override
	public void run() {
		if (!reader.loadingChapter){
			reader.activity.runOnUiThread(new ChapterImageDialogTask(this));
		}
	}
}
