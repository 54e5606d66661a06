/*
 * Click handler that asks the chapter page to show its next page.
 */
package com.welnelio.bookreader;

import android.view.View;

class NextPageClickListener implements View.OnClickListener {

	final ChapterPage page;

	NextPageClickListener(ChapterPage page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		page.showNextPage();
	}
}
