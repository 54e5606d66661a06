/*
 * Click handler that opens the chapter at the page's currentIndex, read at the moment of the
 * click.
 */
package com.welnelio.bookreader;

import android.view.View;

class ChapterItemClickListener implements View.OnClickListener {

	final ChapterPage page;

	ChapterItemClickListener(ChapterPage page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		page.openChapter(page.chapters.get(page.currentIndex));
	}
}
