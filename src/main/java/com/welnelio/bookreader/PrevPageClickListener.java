/*
 * Click handler that asks the chapter page to show its previous page.
 */
package com.welnelio.bookreader;

import android.view.View;

class PrevPageClickListener implements View.OnClickListener {

	final ChapterPage page;

	PrevPageClickListener(ChapterPage page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		page.showPrevPage();
	}
}
