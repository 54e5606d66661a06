/*
 * Click handler for the reader: it marks a chapter load in progress, then asks the reader to show
 * the catalog once loading finishes.
 */
package com.welnelio.bookreader;

import android.view.View;

class ReaderClickListener implements View.OnClickListener {

	final BookReader reader;

	ReaderClickListener(BookReader reader) {
		this.reader = reader;
	}

	@Override
	public void onClick(View v) {
		// Set before scheduling, so a pending ChapterLoadTask sees the flag and skips its image
		// dialog.
		reader.loadingChapter = true;
		reader.runAfterLoad(new ShowCatalogTask(this));
	}
}
